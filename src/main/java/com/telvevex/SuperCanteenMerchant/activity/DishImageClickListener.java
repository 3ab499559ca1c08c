/*
 * Shows the image-source dialog on every tap of the view it is attached to. The dialog is built
 * elsewhere and passed in; the activity reference is not used here.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.AlertDialog;
import android.view.View;

class DishImageClickListener implements View.OnClickListener {
	
	final AddCookActivity activity;
	final AlertDialog dialog;
	
	DishImageClickListener(AddCookActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(final View v) {
		dialog.show();
	}
}
