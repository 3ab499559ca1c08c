/*
 * Confirms an app update from a main screen dialog by starting UpdateAPKService. When updateType
 * is 2, a blocking download dialog is shown first.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.telvevex.SuperCanteenMerchant.Service.UpdateAPKService;

class UpdateConfirmClickListener implements DialogInterface.OnClickListener{
	final MainActivity mainActivity;
	final int updateType;

	UpdateConfirmClickListener(MainActivity activity, int updateType) {
		this.mainActivity = activity;
		this.updateType = updateType;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(mainActivity.getApplication(),UpdateAPKService.class);
		// A major update shows a blocking progress dialog while downloading
		if (updateType == 2) {
			// The dialog cannot be cancelled, and no reference to it is kept here, so this
			// listener never dismisses it.
			AlertDialog.Builder b = new AlertDialog.Builder(mainActivity).setTitle("正在下载");
			b.setCancelable(false).setMessage("正在下载更新，请稍后！！");
			b.create().show();
		}
		// The service starts for every update type; only type 2 adds the dialog.
		mainActivity.startService(intent);
	}

}
