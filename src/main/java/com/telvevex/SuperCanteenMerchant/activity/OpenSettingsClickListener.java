/*
 * Opens the system settings screen when this dialog button is chosen, started for a result from
 * the login activity.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {
	final LoginActivity loginActivity;

	OpenSettingsClickListener(LoginActivity activity) {
		this.loginActivity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		// Request code 0 routes the return from settings to the login activity's onActivityResult.
		loginActivity.startActivityForResult(intent, 0);
	}

}
