package com.telvevex.SuperCanteenMerchant.activity;

class MainPagerAdapter extends android.support.v4.app.ac{
	final MainActivity mainActivity;


	MainPagerAdapter(MainActivity activity, android.support.v4.app.u fragmentManager) {
		super(fragmentManager);
		this.mainActivity = activity;
	}

	// Fragment shown at the given page
	@Override
	public android.support.v4.app.m a(int position) {
		return (android.support.v4.app.m) mainActivity.fragments.get(position);
	}

	// Number of pages
	@Override
	public int b() {
		return mainActivity.fragments.size();
	}
	
	
}
