/*
 * Validates the new-password form on click and calls submitNewPassword() only when every check
 * passes. The trimmed password is kept on the activity, where the update listener later reads it
 * to encrypt and store.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 提交新密码按钮点击监听
 * 
 * 
 */
class NewPasswordSubmitListener implements View.OnClickListener {

	private final NewPasswordActivity activity;

	NewPasswordSubmitListener(NewPasswordActivity newPasswordActivity) {
		activity = newPasswordActivity;
	}

	@Override
	public void onClick(View v) {
		// This is written before validation, so activity.password holds the latest trimmed input
		// even when a check below fails.
		activity.password = activity.passwordInput.getText().toString().trim();
		String confirmPassword = activity.confirmPasswordInput.getText()
				.toString().trim();
		if (TextUtils.isEmpty(activity.password)) {
			Toast.makeText(activity.getApplicationContext(), "请输入密码",
					Toast.LENGTH_SHORT).show();
		} else if (activity.password.length() < 6) {
			Toast.makeText(
					activity.getApplicationContext(),
					String.format("密码至少 %d个字符",
							6),
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(confirmPassword)) {
			Toast.makeText(activity, "请输入确认密码", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.equals(activity.password, confirmPassword)) {
			Toast.makeText(activity, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
		} else {
			activity.submitNewPassword();
		}
	}
}
