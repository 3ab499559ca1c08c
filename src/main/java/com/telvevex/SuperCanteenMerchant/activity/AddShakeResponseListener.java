/*
 * Handles the server's JSON reply to an add-to-shake request. A RESULT_CODE of "0" shows a success
 * toast, and any other code shows the server's MSG; in both cases the activity is then finished.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class AddShakeResponseListener implements Response.Listener<JSONObject> {

	final AddShakeSubmitListener submitListener;

	AddShakeResponseListener(AddShakeSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if("0".equals(response.getString("RESULT_CODE"))){
				Toast.makeText(submitListener.activity.getApplicationContext(), "成功添加到摇一摇！！",
						Toast.LENGTH_SHORT).show(); 
			}
			else {
				Toast.makeText(submitListener.activity.getApplicationContext(), response.getString("MSG"),
						Toast.LENGTH_LONG).show(); 
			}
			// Reached only when RESULT_CODE, and MSG when needed, could be read. A JSONException
			// skips the finish, so the screen stays open behind the retry toast.
			submitListener.activity.finish();
		} catch (JSONException e) {
			Logger.info("-----", e.toString());
			Toast.makeText(submitListener.activity.getApplicationContext(), "服务器返回值无法解析，要重试",
					Toast.LENGTH_SHORT).show(); 
			e.printStackTrace();
		}

		Logger.info("----AddDisheActivity--response", response.toString());

	}
}
