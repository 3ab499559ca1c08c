/*
 * Volley error callback shared by all three statistics requests of StatisticsFragment, so it runs
 * whenever any of their postJson calls fails.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * Handles a failed statistics request: hides the dialog, tells the user and clears loadingMore.
 */
final class StatisticsErrorListener implements Response.ErrorListener {

	final StatisticsFragment fragment;

	StatisticsErrorListener(StatisticsFragment fragment) {
		
		this.fragment=fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		
		// The check skips dismissing a dialog that is already closed.
		if (fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}

		Toast.makeText(fragment.activity, "连接不到服务器，请稍后再试",
				Toast.LENGTH_SHORT).show();

		// Clearing the flag lets a later scroll ask for another page, and a menu change start
		// cleanly.
		fragment.loadingMore = false;

		Logger.info("-----onErrorResponse", error.toString());
		
	}

}
