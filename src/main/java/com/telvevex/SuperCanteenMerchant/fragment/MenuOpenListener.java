/*
 * Opens the dimmed statistics menu popup below the layout this listener was registered on, which
 * is the same layout given to the constructor.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.view.View;
import android.widget.LinearLayout;

final class MenuOpenListener implements View.OnClickListener {
	
	final StatisticsFragment fragment;
	final LinearLayout menuLayout;

	MenuOpenListener(StatisticsFragment fragment, LinearLayout menuLayout) {
		
		this.fragment=fragment;
		this.menuLayout=menuLayout;
	}

	@Override
	public void onClick(View v) {
		
		fragment.showMenuPopup(menuLayout);
	}

}
