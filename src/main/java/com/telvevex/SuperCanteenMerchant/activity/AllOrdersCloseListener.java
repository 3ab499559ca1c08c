/*
 * Click handler that closes the all-orders screen by finishing the activity it holds.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

class AllOrdersCloseListener implements View.OnClickListener {
	final AllOrdersActivity activity;

	AllOrdersCloseListener(AllOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
