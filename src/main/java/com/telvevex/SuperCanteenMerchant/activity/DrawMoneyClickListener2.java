package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.view.View;

class DrawMoneyClickListener2 implements View.OnClickListener {
	final TreasuryActivity activity;
	
	DrawMoneyClickListener2(TreasuryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplication(), DrawMoneyActivity.class);
		intent.putExtra("balance", activity.balance);
		activity.startActivity(intent);
	}

}
