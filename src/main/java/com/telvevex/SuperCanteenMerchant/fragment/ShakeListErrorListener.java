/*
 * Error callback for FoodManagementFragment's shake-item request: shows a toast and logs the
 * Volley error. It leaves shakeItems and the current adapter as they were.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

class ShakeListErrorListener implements ErrorListener {
	final FoodManagementFragment fragment;

	ShakeListErrorListener(FoodManagementFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(fragment.activity, "连接不到服务器，请稍后再试",
				Toast.LENGTH_SHORT).show();
		Logger.info("-----onErrorResponse", error.toString());
	}

}
