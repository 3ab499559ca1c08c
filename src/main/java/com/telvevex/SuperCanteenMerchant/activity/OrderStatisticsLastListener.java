/*
 * Fills the given count and amount views from the last-order statistics reply. On result code "0"
 * it writes RESULT.ORDERSHU and RESULT.ORDERMONEY as text; otherwise it toasts the server MSG.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class OrderStatisticsLastListener implements Response.Listener<JSONObject> {

	private final OrderStatisticsActivity activity;
	private final TextView countView;
	private final TextView amountView;

	OrderStatisticsLastListener(
			OrderStatisticsActivity orderStatisticsActivity,
			TextView countView, TextView amountView) {
		activity = orderStatisticsActivity;
		this.countView = countView;
		this.amountView = amountView;
	}

	@Override
	public void onResponse(JSONObject response) {
		// 打印返回值
		Logger.info("-----lastOrder", response.toString());
		try {
			if ("0".equals(response.getString("RESULT_CODE"))) {
				JSONObject result = response.getJSONObject("RESULT");
				// The views are updated field by field. A missing ORDERMONEY throws after the
				// count has already changed, and the catch then shows the no-data toast.
				countView.setText("" + result.getInt("ORDERSHU"));
				// The amount is a double turned into text, so 8 shows as "8.0" and 8.25 as "8.25".
				amountView.setText("" + result.getDouble("ORDERMONEY"));
			} else {
				Toast.makeText(activity.getApplicationContext(),
						response.getString("MSG"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(activity.getApplicationContext(), "没有查询到数据！！",
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
