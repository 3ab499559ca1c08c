/*
 * List adapter that shows orders held as string maps. Each row caches its views in an
 * OrderViewHolder stored as the row's tag. On every bind it sets the ORDER_ID and info texts and
 * shows or hides two icons according to string flags.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 订单列表适配器
 * 
 */
public class OrderListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<Map<String, String>> orders;

	public OrderListAdapter(Context context, ArrayList<Map<String, String>> orders) {
		inflater = LayoutInflater.from(context);
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as the item, not the order map.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new OrderViewHolder(this);
			convertView = inflater.inflate(R.layout.listview_orders, parent, false);
			viewHolder.bringIcon          = (ImageView) convertView.findViewById(R.id.bring);
			viewHolder.handleIcon         = (ImageView) convertView.findViewById(R.id.handle);
			viewHolder.orderNumberText = (TextView) convertView.findViewById(R.id.orderNumber);
			viewHolder.orderInfoText   = (TextView) convertView.findViewById(R.id.orderInfo);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OrderViewHolder) convertView.getTag();
		}
		Map<String, String> order = orders.get(position);
		viewHolder.orderNumberText.setText(order.get("ORDER_ID"));
		viewHolder.orderInfoText.setText(order.get("info"));
		
		// Flags are compared against the string "1"; any other value, or a missing key, hides the
		// icon. Both branches set the visibility, so a recycled row never keeps the icon of the
		// previous order.
		if("1".equals(order.get("handle"))){
			viewHolder.handleIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.handleIcon.setVisibility(View.INVISIBLE);
		}
		
		// A CONFIRM_TYPE of "1" shows the bring icon under the same rule.
		if("1".equals(order.get("CONFIRM_TYPE"))){
			viewHolder.bringIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.bringIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
