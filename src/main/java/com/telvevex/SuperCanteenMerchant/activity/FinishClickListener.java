/*
 * Closes the hosting activity on any click of the view this listener is attached to.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final AddCookActivity activity;
	
	FinishClickListener(AddCookActivity activity){
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.finish();
	}
}
