/*
 * Opens the merchant name entry screen on click, building the intent from the login activity's
 * application context and starting it from that activity.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.view.View;

class EnterNameClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;
	
	
	EnterNameClickListener(LoginActivity activity) {
		super();
		this.loginActivity = activity;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(loginActivity.getApplicationContext(), MerchantEnterName.class);
		loginActivity.startActivity(intent);
	}

}
