/*
 * Starts a login attempt from a button click by handing both input fields to attemptLogin;
 * LoginEditorActionListener calls the same method from the keyboard.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;
import android.widget.EditText;

class LoginButtonClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;
	final EditText passwordInput;
	final EditText usernameInput;
	
	LoginButtonClickListener(LoginActivity activity,EditText passwordInput, EditText usernameInput) {
		super();
		this.loginActivity = activity;
		this.passwordInput = passwordInput;
		this.usernameInput = usernameInput;
	}


	@Override
	public void onClick(View v) {
		// The password field is passed before the user name field, matching attemptLogin's
		// parameter order.
		loginActivity.attemptLogin(passwordInput, usernameInput);	
	}

}
