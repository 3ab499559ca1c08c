/*
 * Error callback for BringFragment requests that only logs the Volley error and shows a toast.
 * Unlike BringListErrorListener, it leaves bringList and the adapter untouched.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

class BringServerErrorListener implements ErrorListener {
	final BringFragment fragment;
	BringServerErrorListener(BringFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.info("----BringFragment",error.toString());
		Toast.makeText(fragment.getActivity(), "服务器错误！！", Toast.LENGTH_SHORT).show();
	}

}
