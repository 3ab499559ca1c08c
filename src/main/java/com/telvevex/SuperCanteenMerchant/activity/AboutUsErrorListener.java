/*
 * Volley error callback for the about-us screen. Every failure, whatever its cause, shows the same
 * long timeout toast from the application context, and the error is neither logged nor inspected.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AboutUsErrorListener implements Response.ErrorListener{

	private final AboutUsUI activity;

	AboutUsErrorListener(AboutUsUI aboutUsUI) {
		activity = aboutUsUI;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity.getApplicationContext(), "连接服器超时！！", Toast.LENGTH_LONG)
				.show();
	}
}
