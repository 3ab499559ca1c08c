/*
 * Handles the server's reply to a dish-add request. It dismisses the loading dialog, shows the
 * reply's MSG text as a long toast and closes the activity.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class DishAddResponseListener implements Response.Listener<JSONObject> {

	final AddCookActivity activity;

	DishAddResponseListener(AddCookActivity activity) {
		this.activity = activity;
	}

	public void onResponse(final JSONObject response) {
		activity.loadingDialog.dismiss();

		// A reply without a readable MSG is only logged and shows no toast. The activity still
		// finishes below in both cases.
		try {
			final String msg = response.getString("MSG");
			Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
		} catch (JSONException e) {
			Logger.info("-----e", "返回无法解析");
			e.printStackTrace();
		}
		activity.finish();
	}
}
