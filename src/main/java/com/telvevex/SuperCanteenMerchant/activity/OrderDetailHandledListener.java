/*
 * Handles the JSON reply to marking an order handled. Result code "0" toasts success and closes
 * the detail screen; any other code toasts the server message.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 处理成功，监听
 * 
 */
class OrderDetailHandledListener implements Response.Listener<JSONObject> {

	private final OrderDetailActivity activity;

	OrderDetailHandledListener(OrderDetailActivity orderDetailActivity) {
		activity = orderDetailActivity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if ("0".equals(response.getString("RESULT_CODE"))) {
				Toast.makeText(activity.getApplicationContext(), "已处理！！",
						Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				// An empty MSG falls back to an unknown-error text. A missing MSG or RESULT_CODE
				// throws and shows the parse-failure toast instead.
				Toast.makeText(
						activity.getApplicationContext(),
						"".equals(response.getString("MSG")) ? "未知错误！！"
								: response.getString("MSG"), Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			Toast.makeText(activity.getApplicationContext(), "返回值无法解析！！",
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		// This runs after both branches and after the catch, so the reply is logged even after
		// finish() has been called.
		Logger.info("-------", response.toString());
	}
}
