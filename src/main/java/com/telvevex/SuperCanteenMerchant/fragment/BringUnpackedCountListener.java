/*
 * Handles the unpacked-order count response. When RESULT_CODE is "0" it writes RESULT into
 * BringFragment's unpackedTab label, and any other code leaves the label unchanged. A response it
 * cannot parse shows a toast.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class BringUnpackedCountListener implements Listener<JSONObject> {
	final BringFragment fragment;
	BringUnpackedCountListener(BringFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onResponse(JSONObject response) {
		Logger.info("------BringFragment", response.toString());
		try {
			if ("0".equals(response.getString("RESULT_CODE"))) {
				// For example, a RESULT of 3 makes the label read the fixed prefix followed by
				// (3).
				fragment.unpackedTab.setText("未打包("+response.getString("RESULT")+")");
			}
		} catch (JSONException e) {
			Logger.info("----BringFragment",e.toString());
			Toast.makeText(fragment.getActivity(), "返回值无法解析！！", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	}

}
