/*
 * Opens the forgot-password screen on click, building the intent from the login activity's
 * application context and starting it from that activity.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;
	

	ForgetPasswordClickListener(LoginActivity activity) {
		this.loginActivity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(loginActivity.getApplicationContext(), ForgetPasswordActivity.class);
		loginActivity.startActivity(intent);
	}

}
