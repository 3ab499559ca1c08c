/*
 * Handles a failed order-detail request by only logging the error text, so the detail screen shows
 * no message and keeps its current views.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/***
 * 网络异常回调
 * 
 */
class OrderDetailErrorListener implements Response.ErrorListener {

	private final OrderDetailActivity activity;

	OrderDetailErrorListener(OrderDetailActivity orderDetailActivity) {
		activity = orderDetailActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.info("----OrderDetailActivity", error.toString());
	}
}
