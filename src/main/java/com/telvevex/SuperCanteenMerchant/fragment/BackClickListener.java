/*
 * Closes the activity stored in FoodManagementFragment's activity field when the back button is
 * clicked.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final FoodManagementFragment fragment;
	 BackClickListener(FoodManagementFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}

}
