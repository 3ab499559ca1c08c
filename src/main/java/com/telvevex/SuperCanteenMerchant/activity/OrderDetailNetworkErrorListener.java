/*
 * Volley error callback for the order detail requests. It shows a cannot-reach-server toast and
 * then logs the error text; it neither retries nor closes the screen.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/***
 * 处理异常返回 捕获网络错误
 * 
 */
class OrderDetailNetworkErrorListener implements Response.ErrorListener {

	private final OrderDetailActivity activity;

	OrderDetailNetworkErrorListener(OrderDetailActivity orderDetailActivity) {
		activity = orderDetailActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity.getApplicationContext(), "连接不到服务器，请稍后再试",
				Toast.LENGTH_SHORT).show();
		Logger.info("-------", error.toString());
	}
}
