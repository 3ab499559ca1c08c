/*
 * Click listener that TabBFragment attaches to its clickme view; it keeps a reference back to that
 * fragment.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.view.View;

final class TabBClickListener implements View.OnClickListener {
	
	final TabBFragment fragment;

	TabBClickListener(TabBFragment fragment) {
		
		this.fragment=fragment;
		
	}

	@Override
	public void onClick(View v) {
		
	}

}
