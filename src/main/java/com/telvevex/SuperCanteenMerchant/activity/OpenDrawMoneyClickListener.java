/*
 * Opens DrawMoneyActivity and passes the activity's current balance as the double extra "balance".
 * That value is whatever the last successful balance reply stored, or the field's initial value
 * before any reply.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.view.View;

class OpenDrawMoneyClickListener implements View.OnClickListener {
	final TreasuryActivity activity;
	
	OpenDrawMoneyClickListener(TreasuryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplication(), DrawMoneyActivity.class);
		intent.putExtra("balance", activity.balance);
		activity.startActivity(intent);
	}

}
