/*
 * Handles a failed version check by showing a long server-timeout toast; nothing else changes.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VersionCheckErrorListener implements Response.ErrorListener {
	final MainActivity mainActivity;

	VersionCheckErrorListener(MainActivity activity) {
		this.mainActivity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(mainActivity.getApplicationContext(), "连接服器超时！！", Toast.LENGTH_LONG).show();

	}

}
