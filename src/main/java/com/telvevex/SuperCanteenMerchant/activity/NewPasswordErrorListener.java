/*
 * Volley error callback for the new-password request. It dismisses the activity's progress dialog,
 * logs the error text and shows a timeout toast.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * 设置新密码的网络错误回调方法
 * 
 * 
 */
class NewPasswordErrorListener implements Response.ErrorListener {

	private final NewPasswordActivity activity;

	NewPasswordErrorListener(NewPasswordActivity newPasswordActivity) {
		activity = newPasswordActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The dialog is cancelled first so a failed request does not leave it over the screen.
		// Every error type, not only timeouts, takes this path.
		activity.progressDialog.cancel();
		Logger.info("-----error", error.toString());
		Toast.makeText(activity.getApplication(), "连接到服务器超时！",
				Toast.LENGTH_SHORT).show();
	}

}
