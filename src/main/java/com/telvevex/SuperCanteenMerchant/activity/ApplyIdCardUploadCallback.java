/*
 * Upload callback for the handheld ID-card picture of a merchant application; it fills uploaded
 * slot 1 and then calls submitApply.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import com.telvevex.SuperCanteenMerchant.image.ResultCallback;

class ApplyIdCardUploadCallback implements ResultCallback {

	final MerchantApplySubmitListener submitListener;
	
	
	
		ApplyIdCardUploadCallback(MerchantApplySubmitListener submitListener) {
		super();
		this.submitListener = submitListener;
	}



	@Override
	public void onResult(int resCode, String resMessage) {
		// resCode is not checked, so resMessage is stored as this slot's value whatever the upload
		// reported.
		submitListener.apply.uploadedUrls[1] = resMessage;
		submitListener.apply.submitApply();
	}
	
}
