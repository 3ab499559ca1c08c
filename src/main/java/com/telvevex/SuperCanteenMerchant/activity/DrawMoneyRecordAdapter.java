/*
 * Feeds withdrawal records to a list view, one row per entry of the entities list, and recycles
 * row views through a holder stored in each row's tag. Each row shows the amount and the request
 * time followed by a status label. The records listener replaces the list reference and notifies
 * this adapter when pages arrive.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.entity.DrawMoneyRecordEntity.RESULTEntity;

import java.util.List;

/**
 * 记录列表适配器类
 */
class DrawMoneyRecordAdapter extends BaseAdapter {
	final TreasuryActivity activity;
	LayoutInflater inflater;
	/**
	 * The records listener assigns a new list here before calling notifyDataSetChanged.
	 */
	List<RESULTEntity> entities;
	
	public DrawMoneyRecordAdapter(TreasuryActivity activity, Context context, List entities) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.entities = entities;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself; rows are read from entities instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DrawMoneyViewHolder holder;
		// A null convertView means no row can be recycled, so one is inflated and its two text
		// views are looked up once and cached in the tag.
		if (convertView == null) {
			holder = new DrawMoneyViewHolder(activity);
			convertView = inflater.inflate(R.layout.listview_draw_money_record, parent, false);
			holder.amountView = (TextView)convertView.findViewById(R.id.money);
			holder.infoView = (TextView)convertView.findViewById(R.id.info);
			convertView.setTag(holder);
		} else {
			holder = (DrawMoneyViewHolder)convertView.getTag();
		}
		RESULTEntity entity = entities.get(position);
		holder.amountView.setText("提现" + entity.AMOUNT + "元");
		String info = entity.REQ_TIME;
		// STATUS is a numeric string, so "2" appends 成功 (success) after two spaces. A code outside
		// 0–4 leaves only the time, and a non-numeric code throws NumberFormatException.
		switch(Integer.parseInt(entity.STATUS)) {
		case 0:
			info += "  已提交";
			break;
		case 1:
			info += "  正在处理";
			break;
		case 2:
			info += "  成功";
			break;
		case 3:
			info += "  失败";
			break;
		case 4:
			info += "  撤消";
			break;
		}
		holder.infoView.setText(info);
		return convertView;
	}

}
