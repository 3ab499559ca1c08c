/*
 * Caches the amount and info text views of one record row, so recycled rows skip the findViewById
 * lookups.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.TextView;

class DrawMoneyViewHolder {
	final TreasuryActivity activity;
	TextView amountView;
	TextView infoView;

	DrawMoneyViewHolder(TreasuryActivity activity) {
		this.activity = activity;
	}
}
