/*
 * Lists the orders for one meal period. Each row shows the meal name with the order number, the
 * pickup time and phone, and two status icons. The period number is turned into a Chinese meal
 * name once, in the constructor, and every row uses that same name. The orders list is held as
 * passed in, so changes to it show after notifyDataSetChanged.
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
import com.telvevex.SuperCanteenMerchant.entity.OrderStatisticsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示已来领、已处理订单的界面
 *
 */
public class OrderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<OrderStatisticsEntity> orders;
    /**
     * Default label, kept when period is outside 1 to 3.
     */
    private String mealName = "早餐";

    /**
     * @param orders  显示的List
     * @param period  1：早餐，2：中餐，3：晚餐
     */
    public OrderAdapter(Context context, ArrayList<OrderStatisticsEntity> orders, int period) {
        inflater = LayoutInflater.from(context);
        this.orders = orders;
        switch (period) {
            case 1:
                mealName = "早餐";
                break;
            case 2:
                mealName = "中餐";
                break;
            case 3:
                mealName = "晚餐";
                break;
            default:
                break;
        }
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder viewHolder;
        // The four views are found once when the row is inflated; recycled rows take them from the
        // tag.
        if (convertView == null) {
            viewHolder = new OrderViewHolder();
            convertView = inflater.inflate(R.layout.listview_statistics_order, parent, false);
            viewHolder.bringIcon = (ImageView) convertView.findViewById(R.id.bring);
            viewHolder.handleIcon = (ImageView) convertView.findViewById(R.id.handle);
            viewHolder.orderNumberText = (TextView) convertView.findViewById(R.id.orderNumber);
            viewHolder.orderInfoText = (TextView) convertView.findViewById(R.id.orderInfo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderViewHolder) convertView.getTag();
        }
        OrderStatisticsEntity order = orders.get(position);
        // For example, period 2 and ORDER_ID 15 gives "中餐:15".
        viewHolder.orderNumberText.setText(mealName + ":" + order.ORDER_ID);
        // The text reads the update time, then 来领餐｜, then the phone number.
        viewHolder.orderInfoText.setText(order.UPDATE_TIME + "来领餐｜" + order.phoneNumber);
        // Both branches are needed because a recycled row keeps the visibility set for its
        // previous order. INVISIBLE rather than GONE keeps the icon's space, so the row layout
        // does not shift.
        if (order.isBring) {
            viewHolder.bringIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bringIcon.setVisibility(View.INVISIBLE);
        }
        if (order.isHandle) {
            viewHolder.handleIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.handleIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
