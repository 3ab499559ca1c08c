/*
 * Volley error callback for the statistics screen's requests. It logs the error text and shows a
 * server-connection-error toast, and no view is changed.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/***
 * 返回异常
 * 
 * 
 */
class OrderStatisticsErrorListener implements Response.ErrorListener {

	private final OrderStatisticsActivity activity;

	OrderStatisticsErrorListener(OrderStatisticsActivity orderStatisticsActivity) {
		activity = orderStatisticsActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.info("-----error", error.toString());
		Toast.makeText(activity.getApplicationContext(), "连接服务器错误！！",
				Toast.LENGTH_SHORT).show();
	}
}
