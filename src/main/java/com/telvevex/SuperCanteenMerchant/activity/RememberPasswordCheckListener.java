/*
 * Clears the saved encrypted password when the remember box is unticked. Ticking it stores
 * nothing; LoginResponseListener saves superPassword after a successful login.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.CompoundButton;

class RememberPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {
	final LoginActivity loginActivity;

	RememberPasswordCheckListener(LoginActivity activity) {
		this.loginActivity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			// An empty string is written rather than the key being removed; apply saves it in the
			// background.
			loginActivity.prefsEditor.putString("superPassword", "");
			loginActivity.prefsEditor.apply();
		}
	}
}
