package com.telvevex.SuperCanteenMerchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view holder for the order list, kept in the row's tag.
 */
class OrderViewHolder {
	final OrderListAdapter adapter;
	ImageView          bringIcon;
	ImageView          handleIcon;
	TextView           orderInfoText;
	TextView           orderNumberText;
	
	OrderViewHolder(final OrderListAdapter adapter){
		this.adapter = adapter;
	}
}
