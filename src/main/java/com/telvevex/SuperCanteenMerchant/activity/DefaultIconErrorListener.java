/*
 * Volley error handler for an image request on the login screen: on any failure the target view
 * falls back to the bundled default dish icon.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.R;

class DefaultIconErrorListener implements Response.ErrorListener {
	final LoginActivity loginActivity;
	final ImageView iconView;
	DefaultIconErrorListener(LoginActivity activity, ImageView view) {
		super();
		loginActivity = activity;
		iconView = view;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		iconView.setImageResource(R.drawable.default_dish_icon);
	}
	
	
}
