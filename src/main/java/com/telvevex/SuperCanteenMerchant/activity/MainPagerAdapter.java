/*
 * Serves the main screen's pages straight from MainActivity's fragments list, so page count and
 * order follow that list.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter{
	final MainActivity mainActivity;


	MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.mainActivity = activity;
	}

	// Fragment shown at the given page
	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when no fragment exists yet for the position; the
		// list must cover every index below getCount.
		return mainActivity.fragments.get(position);
	}

	// Number of pages
	@Override
	public int getCount() {
		return mainActivity.fragments.size();
	}
	
	
}
