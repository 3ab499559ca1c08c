/*
 * Validates and submits the merchant application form. On click it copies the three text fields
 * into MerchantEnterApply and checks the required fields and pictures in order. It stops at the
 * first failure with a toast. Next it shows a non-cancelable progress dialog. For each of the
 * three picture slots it either starts an upload whose callback fills uploadedUrls and calls
 * submitApply, or calls submitApply at once. So each slot ends in one submitApply call.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.image.ImageUploader;

class MerchantApplySubmitListener implements View.OnClickListener {
	final MerchantEnterApply apply;
	final EditText alipayInput;
	final EditText managerInput;
	final EditText contactInput;
	final CheckBox agreementCheckBox;
	
	
	MerchantApplySubmitListener(MerchantEnterApply apply, 
                                EditText alipayInput,
                                EditText managerInput,
                                EditText contactInput,
                                CheckBox agreementCheckBox) {
		super();
		this.apply = apply;
		this.alipayInput = alipayInput;
		this.managerInput = managerInput;
		this.contactInput = contactInput;
		this.agreementCheckBox = agreementCheckBox;
	}


	@Override
	public void onClick(View v) {
		// Inputs are trimmed and stored even when validation fails, so whitespace-only entries
		// count as empty.
		apply.alipayAccount = alipayInput.getText().toString().trim();
		apply.realName = managerInput.getText().toString().trim();
		// The referee field is stored but never checked, so it may stay empty.
		apply.referee = contactInput.getText().toString().trim();
		
		if ("".equals(apply.alipayAccount)) {
			Toast.makeText(apply.getApplicationContext(), "支付宝账号不能为空！", Toast.LENGTH_SHORT).show();
			return ;
		}
		
		if ("".equals(apply.realName)) {
			Toast.makeText(apply.getApplicationContext(), "负责人！", Toast.LENGTH_SHORT).show();
			return ;
		}
		
		// Pictures 0 and 1 are required; picture 2 is optional and has no check.
		if (null == apply.pictureUrls[0]) {
			Toast.makeText(apply.getApplicationContext(), "营业执照照片不能为空！", Toast.LENGTH_SHORT).show();
			return ;
		}
		
		if (null == apply.pictureUrls[1]) {
			Toast.makeText(apply.getApplicationContext(), "手持身份证照片不能为空！", Toast.LENGTH_SHORT).show();
			return ;
		}
		
		if (!agreementCheckBox.isChecked()) {
			Toast.makeText(apply.getApplicationContext(), "请确认商户入驻协议！！！", Toast.LENGTH_SHORT).show();
			return ;
		}
		
		// Shown only once every check has passed; a failed check returns before the dialog
		// appears.
		apply.progressDialog.setCancelable(false);
		apply.progressDialog.show();				
		
		// Upload each picture that has not been uploaded yet; every finished slot calls submitApply
		if (null == apply.uploadedUrls[0]) {
			// uploadedUrls caches results, so on a second click a slot that already uploaded is
			// not sent again.
			ImageUploader.uploadImage(apply.pictureUrls[0], 
                                      apply.getApplication(), 
                                      new ApplyLicenseUploadCallback(MerchantApplySubmitListener.this));
		} else {
			apply.submitApply();
		}
		
		if (null == apply.uploadedUrls[1]) {
			ImageUploader.uploadImage(apply.pictureUrls[1], 
                                      apply.getApplication(), 
                                      new ApplyIdCardUploadCallback(MerchantApplySubmitListener.this));
		} else {
			apply.submitApply();
		}
		
		// The third picture is optional: when there is none, or it is already uploaded,
		// submitApply is called at once, so this slot still reports.
		if ((null == apply.uploadedUrls[2]) && (apply.pictureUrls[2] != null)) {
			ImageUploader.uploadImage(apply.pictureUrls[2], 
                                      apply.getApplication(), 
                                      new ApplyExtraUploadCallback(MerchantApplySubmitListener.this));
		} else {
			apply.submitApply();
		}
		
	}

}
