/*
 * Handles a failed Volley request for the balance. It resets the activity's paging to page 1,
 * clears its loading flag so a later scroll may request again, logs the error and shows a short
 * toast.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

class BalanceErrorListener implements Response.ErrorListener {
	final TreasuryActivity activity;
	
	BalanceErrorListener(TreasuryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.page = 1;
		activity.loading = false;
		Logger.info("-----error", error.toString());
		Toast.makeText(activity.getApplicationContext(), "连接服务器错误！！", Toast.LENGTH_SHORT).show();
	}

}
