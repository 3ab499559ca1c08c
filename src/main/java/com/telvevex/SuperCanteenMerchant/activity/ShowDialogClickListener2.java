package com.telvevex.SuperCanteenMerchant.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shows the prepared dialog on click; the activity is kept but unused.
 */
class ShowDialogClickListener2 implements View.OnClickListener {
	
	final AddCookActivity activity;
	final AlertDialog dialog;
	
	ShowDialogClickListener2(AddCookActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(final View v) {
		dialog.show();
	}
}
