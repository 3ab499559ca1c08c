/*
 * Closes the owning refund activity when its view is clicked, which returns the user to the
 * previous screen of the task.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * 完成点击监听
 */
class RefundFinishClickListener implements View.OnClickListener {
	final RefundTheAuditActivity activity;
	
	RefundFinishClickListener(RefundTheAuditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
