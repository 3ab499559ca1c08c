/*
 * Handles taps on the main screen's bottom tabs. Statistics and store switch the pager to page 0
 * or 1 and update currentIndex. Camera instead starts CaptureActivity and leaves the pager alone.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.view.View;

import com.telvevex.SuperCanteenMerchant.R;

class MainTabClickListener implements View.OnClickListener{
	final MainActivity mainActivity;

	MainTabClickListener(MainActivity activity) {
		this.mainActivity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.statistics:
				if (mainActivity.currentIndex != 0) {
					// The pager is moved first, then the previous tab is deselected and
					// currentIndex updated; the new tab is marked below.
					mainActivity.viewPager.setCurrentItem(0);
					mainActivity.tabViews[mainActivity.currentIndex].setSelected(false);
					mainActivity.currentIndex = 0;
				}
				break;
			case R.id.camera:
				Intent intent = new Intent(mainActivity.getApplicationContext(), CaptureActivity.class);
				mainActivity.startActivity(intent);
				break;

			case R.id.store:
				if (1 != mainActivity.currentIndex) {
					mainActivity.viewPager.setCurrentItem(1);
					mainActivity.tabViews[mainActivity.currentIndex].setSelected(false);
					mainActivity.currentIndex = 1;
				}
				break;
			default:
				break;
		}
		// Runs for every id, including camera, after the old tab was cleared in the matching case.
		v.setSelected(true);
		
	}

}
