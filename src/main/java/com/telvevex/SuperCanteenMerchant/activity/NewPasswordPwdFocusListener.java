/*
 * Mirrors the password field's focus on its indicator drawable. The level is 1 while the field has
 * focus and returns to 0 when focus is lost.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * 密码输入框的焦点变化监听
 * 
 * 
 */
class NewPasswordPwdFocusListener implements View.OnFocusChangeListener {

	private final NewPasswordActivity activity;

	NewPasswordPwdFocusListener(NewPasswordActivity newPasswordActivity) {
		activity = newPasswordActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.passwordIndicator.getDrawable().setLevel(1);
		} else {
			activity.passwordIndicator.getDrawable().setLevel(0);
		}
	}

}
