/*
 * CompletionCallback for the refund audit screen whose onComplete does nothing, so a completion
 * triggers no follow-up action.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import com.telvevex.SuperCanteenMerchant.adapter.CompletionCallback;

class RefundTheAuditEmptyCallback implements CompletionCallback {
	private final RefundTheAuditActivity activity;

	RefundTheAuditEmptyCallback(RefundTheAuditActivity refundTheAuditActivity) {
		this.activity = refundTheAuditActivity;
	}

	@Override
	public void onComplete() {
		// 不做任何处理
	}

}
