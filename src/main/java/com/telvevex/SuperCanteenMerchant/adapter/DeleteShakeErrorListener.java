/*
 * Volley error callback for the shake delete request: it logs the error and shows a long toast on
 * the adapter's context saying the server could not be reached, and it leaves the list unchanged.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

class DeleteShakeErrorListener implements ErrorListener {
	final DeleteShakeClickListener clickListener;

	DeleteShakeErrorListener(final DeleteShakeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.info("----FoodManagementShakeAdapter", error.toString());
		Toast.makeText(clickListener.adapter.context, "连接不到服务器", Toast.LENGTH_LONG).show();

	}
}
