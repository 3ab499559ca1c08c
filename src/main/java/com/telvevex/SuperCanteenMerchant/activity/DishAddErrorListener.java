/*
 * Handles a failed dish-add request. It closes the loading dialog, logs the Volley error, shows a
 * long server-error toast and finishes the activity, so the user leaves the form after any error.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

class DishAddErrorListener implements Response.ErrorListener {
	
	final AddCookActivity activity;
	
	DishAddErrorListener(AddCookActivity activity){
		this.activity = activity;
	}

	public void onErrorResponse(final VolleyError error) {
		activity.loadingDialog.dismiss();
		Logger.info("-----error", error.toString());
		Toast.makeText(activity.getApplicationContext(), "服务器错误！！", Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
