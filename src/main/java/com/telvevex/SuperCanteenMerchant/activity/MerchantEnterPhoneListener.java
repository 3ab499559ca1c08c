/*
 * Handles the server's string reply to the restaurant phone submission. It parses the reply as
 * JSON, always toasts the server message, and closes the screen only when the result code is "0".
 * A malformed or incomplete reply ends in a parse-failure toast and leaves the screen open.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 餐厅信息填写电话api返回监听
 * 
 */
class MerchantEnterPhoneListener implements Response.Listener<String> {

	private final MerchantEnterPhone activity;

	MerchantEnterPhoneListener(MerchantEnterPhone merchantEnterPhone) {
		activity = merchantEnterPhone;
	}

	@Override
	public void onResponse(String response) {
		// 打印返回值
		Logger.info("----", response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			// Both fields are read before the code is checked, so a reply with RESULT_CODE "0" but
			// no MSG still throws and never reaches finish().
			String resultCodeString = jsonObject.getString("RESULT_CODE");
			String message = jsonObject.getString("MSG");
			// An empty MSG is replaced by the unknown-problem text, so this toast is never blank.
			Toast.makeText(activity.getApplicationContext(),
					"".equals(message) ? "未知问题" : message, Toast.LENGTH_SHORT)
					.show();
			if ("0".equals(resultCodeString)) {
				Toast.makeText(this.activity.getApplicationContext(),
						"已经可以登录了！！", Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		} catch (JSONException e) {
			Toast.makeText(activity.getApplication(), "返回值无法识别！",
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
