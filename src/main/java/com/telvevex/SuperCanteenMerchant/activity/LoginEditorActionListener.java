package com.telvevex.SuperCanteenMerchant.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener{
	final LoginActivity loginActivity;
	final EditText usernameInput;
	final EditText passwordInput;
	
	LoginEditorActionListener(LoginActivity activity,EditText usernameInput, EditText passwordInput) {
		super();
		this.loginActivity = activity;
		this.usernameInput = usernameInput;
		this.passwordInput = passwordInput;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			loginActivity.attemptLogin(usernameInput, passwordInput);
			return true;
		}
		return false;
	}

}
