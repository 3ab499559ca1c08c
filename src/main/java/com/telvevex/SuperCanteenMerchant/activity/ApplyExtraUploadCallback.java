/*
 * Upload callback for the optional third picture of a merchant application; it fills uploaded slot
 * 2 and then calls submitApply.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import com.telvevex.SuperCanteenMerchant.image.ResultCallback;

class ApplyExtraUploadCallback implements ResultCallback {

	final MerchantApplySubmitListener submitListener;
		
		ApplyExtraUploadCallback(MerchantApplySubmitListener submitListener) {
		super();
		this.submitListener = submitListener;
	}



	@Override
	public void onResult(int resCode, String resMessage) {
		// resCode is not checked, so resMessage is stored as this slot's value whatever the upload
		// reported.
		submitListener.apply.uploadedUrls[2] = resMessage;
		submitListener.apply.submitApply();
	}
	
}
