/*
 * Opens the dialer with the order's phone number. ACTION_DIAL pre-fills the number but does not
 * place the call.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/***
 * 预约打电话
 * 
 */
class OrderDetailCallListener implements View.OnClickListener {

	private final OrderDetailActivity activity;

	OrderDetailCallListener(OrderDetailActivity orderDetailActivity) {
		activity = orderDetailActivity;
	}

	@Override
	public void onClick(View v) {
		// Emptiness is judged on the trimmed number, so a whitespace-only number shows the
		// no-number toast. The untrimmed value is what goes into the tel URI.
		if (!"".equals(activity.phoneNumber.trim())) {
			Uri telUri = Uri.parse("tel:" + activity.phoneNumber);
			Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity.getApplicationContext(), "没有获得电话号码",
					Toast.LENGTH_SHORT).show();
		}
	}
}
