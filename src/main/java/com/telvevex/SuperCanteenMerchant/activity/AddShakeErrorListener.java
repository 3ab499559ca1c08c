/*
 * Handles a failed network request from the add-to-shake submit by showing a short server-error
 * toast and logging the error text. It reaches the activity through the submitting listener.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

class AddShakeErrorListener implements Response.ErrorListener {
	final AddShakeSubmitListener submitListener;

	AddShakeErrorListener(AddShakeSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Unlike the success path, the activity is not finished here, so the entered values stay
		// on screen.
		Toast.makeText(submitListener.activity.getApplicationContext(),
				"服务器错误，稍后再试！！", Toast.LENGTH_SHORT).show();
		Logger.info("----AddDisheActivity--error", error.toString());
	}
}
