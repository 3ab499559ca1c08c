package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;
import android.widget.EditText;

class LoginButtonClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;
	final EditText usernameInput;
	final EditText passwordInput;
	
	LoginButtonClickListener(LoginActivity activity,EditText usernameInput, EditText passwordInput) {
		super();
		this.loginActivity = activity;
		this.usernameInput = usernameInput;
		this.passwordInput = passwordInput;
	}


	@Override
	public void onClick(View v) {
		loginActivity.attemptLogin(usernameInput, passwordInput);	
	}

}
