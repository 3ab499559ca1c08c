/*
 * Cached row views for WaiterStatisticsAdapter: the thumbnail, the name, and the waiting counts
 * for today and tomorrow.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class StatisticsViewHolder {
	final WaiterStatisticsAdapter adapter;
	NetworkImageView thumbnail;
	TextView           nameText;
	TextView           todayWaitText;
	TextView           tomorrowWaitText;
	StatisticsViewHolder(final WaiterStatisticsAdapter adapter){
		this.adapter = adapter;
	}
}
