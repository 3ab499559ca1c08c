/*
 * Lets the keyboard submit the login form: pressing the Done action runs the same attemptLogin
 * call as the login button, with the same two input fields.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener{
	final LoginActivity loginActivity;
	final EditText passwordInput;
	final EditText usernameInput;
	
	LoginEditorActionListener(LoginActivity activity,EditText passwordInput, EditText usernameInput) {
		super();
		this.loginActivity = activity;
		this.passwordInput = passwordInput;
		this.usernameInput = usernameInput;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the Done action submits. Returning true consumes it so the keyboard's default
		// handling is skipped, while other actions return false and keep theirs.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			loginActivity.attemptLogin(passwordInput, usernameInput);
			return true;
		}
		return false;
	}

}
