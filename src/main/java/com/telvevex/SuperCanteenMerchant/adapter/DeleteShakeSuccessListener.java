/*
 * Volley success callback for the shake delete request. It reads RESULT_CODE and MSG from the
 * reply. On "0" it toasts the message, removes the shake from the adapter's list and refreshes the
 * view; on any other code it only toasts the message.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.telvevex.SuperCanteenMerchant.entity.ShakeListEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteShakeSuccessListener implements Listener<JSONObject> {
	final DeleteShakeClickListener clickListener;
	/**
	 * The shake itself, not its index: another reply may remove a row above it first.
	 */
	final ShakeListEntity shake;

	DeleteShakeSuccessListener(
			final DeleteShakeClickListener clickListener) {
		this.clickListener = clickListener;
		this.shake = clickListener.adapter.shakes.get(clickListener.position);
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.info("----FoodManagementShakeAdapter", response.toString());

		try {
			// A reply without RESULT_CODE or MSG throws JSONException, which falls to the catch
			// below and shows a parse-failure toast instead.
			String code = response.getString("RESULT_CODE");
			if ("0".equals(code)) {
				Toast.makeText(clickListener.adapter.context, response.getString("MSG"), Toast.LENGTH_LONG).show();
				// Removes the shake captured at the click, then refreshes the list.
				clickListener.adapter.shakes.remove(shake);
				clickListener.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(clickListener.adapter.context, response.getString("MSG"), Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			Toast.makeText(clickListener.adapter.context, "返回值无法解析", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
}
