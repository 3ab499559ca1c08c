/*
 * Mirrors the confirm-password field's focus on its indicator image. The drawable is set to level
 * 1 while the field is focused and back to 0 when focus leaves, which changes its look only if the
 * drawable reacts to levels.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * 确认密码输入框的焦点变化监听
 * 
 * 
 */
class NewPasswordConfirmFocusListener implements View.OnFocusChangeListener {

	private final NewPasswordActivity activity;

	NewPasswordConfirmFocusListener(NewPasswordActivity newPasswordActivity) {
		activity = newPasswordActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.confirmIndicator.getDrawable().setLevel(1);
		} else {
			activity.confirmIndicator.getDrawable().setLevel(0);
		}
	}

}
