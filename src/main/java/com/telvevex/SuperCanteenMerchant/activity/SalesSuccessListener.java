/*
 * Shows the sales total from a reply in the given text view with one decimal when RESULT_CODE is
 * "0"; otherwise it toasts the server's MSG. A missing or malformed field, including a missing
 * MSG, resets the view to 0 and shows a no-data toast.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询营业额监听类
 */
class SalesSuccessListener implements Response.Listener<JSONObject> {
	final TreasuryActivity activity;
	final TextView textView;
	
	SalesSuccessListener(TreasuryActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		
		try {
			String result = response.getString("RESULT_CODE");
			if ("0".equals(result)) {
				JSONObject json = response.getJSONObject("RESULT");
				
				Logger.info("--------sale", json.getDouble("ORDERMONEY") + "");
				// %.1f rounds, so 1234.56 shows as 1234.6.
				textView.setText(String.format("%.1f", json.getDouble("ORDERMONEY")));
			} else {
				String msg = response.getString("MSG");
				Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			textView.setText("0");
			Toast.makeText(activity.getApplicationContext(), "没有查询到数据！！", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

}
