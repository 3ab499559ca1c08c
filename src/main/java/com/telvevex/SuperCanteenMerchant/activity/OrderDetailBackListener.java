/*
 * Back-button listener for the order detail screen; a click simply finishes the activity.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/***
 * 预约返回按钮监听
 * 
 */
class OrderDetailBackListener implements View.OnClickListener {

	private final OrderDetailActivity activity;

	OrderDetailBackListener(OrderDetailActivity orderDetailActivity) {
		activity = orderDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
