/*
 * Keeps the main screen's tab bar in step with the pager. When a new page is selected, it moves
 * the selected state from the old tab view to the new one and records the index in
 * MainActivity.currentIndex. It then recolors the tab bar for that page and reinitializes the
 * status bar. The scroll callbacks are left empty.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.util.StatusBarHelper;
import com.telvevex.SuperCanteenMerchant.util.Logger;

class MainPageChangeListener implements ViewPager.OnPageChangeListener{
	final MainActivity mainActivity;
	final LinearLayout tabBar;


	MainPageChangeListener(MainActivity activity,LinearLayout tabBar) {
		this.mainActivity = activity;
		this.tabBar = tabBar;
	}

	// Called when a page becomes selected
	@Override
	public void onPageSelected(int position) {
		// Returns early when the page is already current, for example after MainTabClickListener
		// has already updated currentIndex.
		if (position != mainActivity.currentIndex) {
			mainActivity.tabViews[mainActivity.currentIndex].setSelected(false);
			mainActivity.tabViews[position].setSelected(true);
			mainActivity.currentIndex = position;
			// Page 0 gets dark orange-red and page 1 green; any other index keeps the bar's
			// current color.
			switch (position) {
				case 0:
					tabBar.setBackgroundColor(mainActivity.getResources().getColor(R.color.dark_orange_red));
					break;
				case 1:
					tabBar.setBackgroundColor(mainActivity.getResources().getColor(R.color.green));
					break;
		
				default:
					break;
			}
			// Runs after the tab bar color is set, on every real page change.
			StatusBarHelper.initStatusBar(mainActivity);
			Logger.info("---------", mainActivity.skipFlag + "");
			
		}
		
	}
	

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	
}
