/*
 * Back button listener for the order statistics screen; clicking it finishes the activity without
 * setting a result.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/***
 * 返回按钮
 * 
 * 
 */
class OrderStatisticsBackListener implements View.OnClickListener {

	private final OrderStatisticsActivity activity;

	OrderStatisticsBackListener(OrderStatisticsActivity orderStatisticsActivity) {
		activity = orderStatisticsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
