/*
 * Starts CaptureActivity when clicked, building the intent from the owning activity's application
 * context; no result is requested back.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.view.View;

/**
 * 扫描按钮点击监听
 */
class ScanClickListener implements View.OnClickListener {
	final WaiterMainActivity activity;
	
	ScanClickListener(WaiterMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), CaptureActivity.class);
		activity.startActivity(intent);
	}

}
