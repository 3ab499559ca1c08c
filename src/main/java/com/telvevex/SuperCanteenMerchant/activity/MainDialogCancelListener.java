/*
 * Dialog button handler for the main screen that changes no state, so choosing it only dismisses
 * the dialog.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.DialogInterface;

class MainDialogCancelListener implements DialogInterface.OnClickListener {
final MainActivity mainActivity;
	
	MainDialogCancelListener(MainActivity activity) {
		super();
		mainActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog just closes.
	}

}
