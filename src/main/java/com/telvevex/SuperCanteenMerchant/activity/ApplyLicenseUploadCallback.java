/*
 * Upload callback for the business-license picture of a merchant application; it fills uploaded
 * slot 0 and then calls submitApply.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import com.telvevex.SuperCanteenMerchant.image.ResultCallback;

class ApplyLicenseUploadCallback implements ResultCallback {

	final MerchantApplySubmitListener submitListener;
	
	
	
		ApplyLicenseUploadCallback(MerchantApplySubmitListener submitListener) {
		super();
		this.submitListener = submitListener;
	}



	@Override
	public void onResult(int resCode, String resMessage) {
		// resCode is not checked, so resMessage is stored as this slot's value whatever the upload
		// reported.
		submitListener.apply.uploadedUrls[0] = resMessage;
		submitListener.apply.submitApply();
	}
	
}
