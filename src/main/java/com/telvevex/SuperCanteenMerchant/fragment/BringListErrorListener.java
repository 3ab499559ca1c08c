/*
 * On a failed bring-list request, shows a toast, empties BringFragment's bringList and refreshes
 * the adapter so no stale rows remain, then logs the error.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

class BringListErrorListener implements ErrorListener {
	final BringFragment fragment;
	BringListErrorListener(BringFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(fragment.activity, "连接不到服务器，请稍后再试", Toast.LENGTH_SHORT).show();
		fragment.bringList.clear();
		// The null check covers the case where no adapter has been set yet.
		if (null != fragment.adapter)
			fragment.adapter.notifyDataSetChanged();
		Logger.info("-----onErrorResponse", error.toString());

	}

}
