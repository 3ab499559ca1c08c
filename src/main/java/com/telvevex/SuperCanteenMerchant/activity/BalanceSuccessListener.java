/*
 * Handles the balance reply. When RESULT_CODE is the string "0", it stores RESULT.BALANCE on the
 * activity and shows it with one decimal; otherwise it toasts the server's MSG.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceSuccessListener implements Response.Listener<JSONObject> {
	final TreasuryActivity activity;
	
	BalanceSuccessListener(TreasuryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			Object result_code = response.get("RESULT_CODE");
			// get returns the raw JSON value, so a numeric 0 is an Integer that does not equal the
			// string "0" and takes the else branch.
			if ("0".equals(result_code)) {
				JSONObject result = response.getJSONObject("RESULT");
				// Kept on the activity because the draw-money click listener passes this value on
				// as an extra.
				activity.balance = result.getDouble("BALANCE");
				Logger.info("--------balance", "" + activity.balance);
				// %.1f rounds, so 12.36 shows as 12.4.
				activity.balanceView.setText(String.format("%.1f", activity.balance));
			} else {
				String msg = response.getString("MSG");
				Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
			Logger.info("-----response", response.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
