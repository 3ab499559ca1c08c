/*
 * When the update dialog is confirmed, closes that dialog, prepares a spinner progress dialog on
 * the activity and starts the package download from the server address kept in resources.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.telvevex.SuperCanteenMerchant.R;

/**
 * 确认更新版本按钮监听
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final AboutUsUI activity;
	
	UpdateConfirmListener(AboutUsUI activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Created and configured here and stored on the activity; show is not called in this
		// method.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setTitle("正在下载");
		activity.progressDialog.setMessage("请稍候...");
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		activity.downloadApk(activity.getString(R.string.http_address) + "/update/android/merchant/downloadLastVer.action");
	}

}
