/*
 * Dialog button handler on the login screen that changes no state, so choosing it only dismisses
 * the dialog.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.DialogInterface;

class LoginCancelClickListener implements DialogInterface.OnClickListener {
	final LoginActivity loginActivity;

	LoginCancelClickListener(LoginActivity activity) {
		this.loginActivity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog just closes.
	}

}
