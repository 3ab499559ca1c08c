/*
 * Click handler for a shake row's delete button. It builds a JSON body holding the row's DISH_ID
 * and posts it to the shake-delete URL taken from resources. The reply goes to
 * DeleteShakeSuccessListener or to DeleteShakeErrorListener, and both reach back through this
 * listener for its adapter and position.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摇一摇菜品删除事件监听器
 * 
 */
class DeleteShakeClickListener implements OnClickListener {
	final ShakeListAdapter adapter;
	final int position;

	DeleteShakeClickListener(final ShakeListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		JSONObject jsonObject = new JSONObject();

		// If the put throws, the stack trace is printed and the request still goes out, carrying
		// an empty JSON object.
		try {
			jsonObject.put("DISHID", adapter.shakes.get(position).DISH_ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		final Listener<JSONObject> listener = new DeleteShakeSuccessListener(this);
		final ErrorListener errorListener = new DeleteShakeErrorListener(this);

		Logger.info("------jsonObject", jsonObject.toString());
		new RequestManager(adapter.context, null).postJson(
				adapter.context.getResources().getString(R.string.url_shake_delete),
				jsonObject, listener, errorListener);

	}
}
