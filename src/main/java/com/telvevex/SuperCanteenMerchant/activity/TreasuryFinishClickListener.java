/*
 * Closes the owning treasury activity when the view it is set on is clicked.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

class TreasuryFinishClickListener implements View.OnClickListener {
	final TreasuryActivity activity;
	
	TreasuryFinishClickListener(TreasuryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
