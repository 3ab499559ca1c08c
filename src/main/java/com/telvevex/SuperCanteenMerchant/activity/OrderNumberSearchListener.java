/*
 * On click, reads the order number from the given input and asks the activity to load that order's
 * details.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/***
 * 预约号码查询监听
 * 
 */
class OrderNumberSearchListener implements View.OnClickListener {

	private final OrderDetailActivity activity;
	private final EditText input;

	OrderNumberSearchListener(OrderDetailActivity orderDetailActivity,
			EditText input) {
		activity = orderDetailActivity;
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		String orderNumber = input.getText().toString().trim();
		// The number is trimmed first, so " A123 " loads "A123". A blank or whitespace-only field
		// only shows the enter-order-number toast.
		if ("".equals(orderNumber)) {
			Toast.makeText(activity.getApplicationContext(), "请输入订单号！",
					Toast.LENGTH_SHORT).show();
		} else {
			activity.loadOrderDetail(orderNumber);
		}
	}
}
