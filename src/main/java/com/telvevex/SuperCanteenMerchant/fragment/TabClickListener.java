/*
 * Switches StatisticsFragment to the tapped meal tab, which resets to page 1 and rebuilds the
 * request, then fetches that data at once.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	
	final StatisticsFragment fragment;

	TabClickListener(StatisticsFragment fragment) {
		
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		
		fragment.selectTab(v);
		fragment.loadData();
	}

}
