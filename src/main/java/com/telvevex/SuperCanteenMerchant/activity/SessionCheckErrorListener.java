/*
 * Handles a failed session check by showing a server-unreachable toast and logging the error. The
 * user stays on the main screen.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

class SessionCheckErrorListener implements Response.ErrorListener {
	final MainActivity mainActivity;

	SessionCheckErrorListener(MainActivity activity) {
		this.mainActivity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(mainActivity.getApplicationContext(), "连接不到服务器，请稍后再试", Toast.LENGTH_SHORT).show();

		Logger.info("-----onErrorResponse", error.toString());

	}

}
