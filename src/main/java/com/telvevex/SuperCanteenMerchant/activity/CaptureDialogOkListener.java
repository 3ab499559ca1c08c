/*
 * Handles the capture dialog's OK button by dismissing the dialog first and then finishing the
 * capture activity, whichever button index is passed.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.DialogInterface;

/**
 * CaptureActivity对话框的确定按钮监听器
 */
class CaptureDialogOkListener implements DialogInterface.OnClickListener {
    final CaptureActivity activity;

	CaptureDialogOkListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		activity.finish();
	}
}
