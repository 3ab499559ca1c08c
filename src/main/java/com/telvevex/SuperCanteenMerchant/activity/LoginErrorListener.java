/*
 * Handles a failed login request: it clears the in-flight flag so another attempt can be sent,
 * logs the error, closes the loading dialog and shows a short server-unreachable toast.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

class LoginErrorListener implements Response.ErrorListener {
		final LoginActivity loginActivity;

		LoginErrorListener(LoginActivity activity) {
			this.loginActivity = activity;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			loginActivity.isSending = false;
			Logger.info("-----onErrorResponse", error.toString());
			error.printStackTrace();
			loginActivity.loadingDialog.dismiss();
			Toast.makeText(loginActivity.getApplicationContext(), "连接不到服务器，请稍后再试", Toast.LENGTH_SHORT).show();

		}
	}
