/*
 * Handles taps on the three statistics menu entries. It records the chosen index and closes the
 * popup. Only when that index differs from the current category does it switch category, retitle
 * the screen and request fresh data.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.view.View;

import com.telvevex.SuperCanteenMerchant.R;

final class MenuItemClickListener implements View.OnClickListener {

	final StatisticsFragment fragment;
	
	MenuItemClickListener(StatisticsFragment fragment) {
		
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.menu0:
			fragment.menuChoice = 0;
			fragment.loadingMore = false;
			break;
		case R.id.menu1:
			fragment.menuChoice = 1;
			fragment.loadingMore = false;
			break;
		case R.id.menu2:
			fragment.menuChoice = 2;
			fragment.loadingMore = false;
			break;
		}

		fragment.menuPopup.dismiss();

		//menu selection changed
		if (fragment.category != fragment.menuChoice) {

			fragment.category = fragment.menuChoice;
			fragment.updateTitle();
			fragment.loadData();
		}
	}

}
