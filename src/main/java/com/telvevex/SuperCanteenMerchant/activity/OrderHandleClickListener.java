/*
 * Button listener that passes the click straight to the activity's handleOrder() and does nothing
 * else itself.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/***
 * 预约加载按钮监听
 * 
 */
class OrderHandleClickListener implements View.OnClickListener {

	private final OrderDetailActivity activity;

	OrderHandleClickListener(OrderDetailActivity orderDetailActivity) {
		activity = orderDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.handleOrder();
	}
}
