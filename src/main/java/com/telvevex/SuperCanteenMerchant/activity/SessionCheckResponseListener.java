/*
 * Checks the server's reply to a session query from the main screen. A RESULT_CODE of "0" leaves
 * the user where they are. Any other code, or a reply that can't be parsed, opens the login
 * screen.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class SessionCheckResponseListener implements Response.Listener<JSONObject> {
	final MainActivity mainActivity;

	SessionCheckResponseListener(MainActivity activity) {
		this.mainActivity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.info("-----response", response.toString());
		try {
			// Only a "0" code returns early; every other path falls through to the login screen.
			if ("0".equals(response.getString("RESULT_CODE"))) {
				return;
			}
		} catch (JSONException e) {
			Logger.info("------", e.toString());
			e.printStackTrace();
			// After this toast there is no return, so a malformed reply also leads to the login
			// screen.
			Toast.makeText(mainActivity.getApplicationContext(), "无法得到正确数据！！", Toast.LENGTH_SHORT).show();
		}
		Intent intent = new Intent(mainActivity.getApplication(), LoginActivity.class);
		mainActivity.startActivity(intent);
	}

}
