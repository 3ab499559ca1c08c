/*
 * Click handler that closes the add-to-shake screen by finishing the activity it was given.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

class AddShakeCloseListener implements View.OnClickListener {
	final AddShakeActivity activity;

	AddShakeCloseListener(AddShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
