/*
 * Switches BringFragment between its unpacked and packed tabs. A click on the tab already selected
 * does nothing. Otherwise the old tab's highlight is removed, the clicked one gets its bookmark
 * background, packedTabSelected is updated and that tab's list is loaded; the new tab's text then
 * turns white.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;

class BringTabClickListener implements View.OnClickListener {
	final BringFragment fragment;
	BringTabClickListener(BringFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (!v.equals(fragment.selectedTab)) {
			fragment.selectedTab.setBackgroundResource(0);
			fragment.selectedTab.setTextColor(fragment.getResources().getColor(R.color.title_orange_red));

			switch (v.getId()) {
			case R.id.BringFragment_unpacked:
				v.setBackgroundResource(R.drawable.bookmark_left_active);
				fragment.selectedTab = (TextView) v;
				// The item click listener passes packedTabSelected on as "ispacked".
				fragment.packedTabSelected = false;
				fragment.loadPage(0, fragment.getResources().getString(R.string.url_bring_unpacked));
				fragment.page = 1;
				break;
			case R.id.BringFragment_packed:
				v.setBackgroundResource(R.drawable.bookmark_right_active);
				fragment.selectedTab = (TextView) v;
				fragment.packedTabSelected = true;
				fragment.loadPage(1,  fragment.getResources().getString(R.string.url_bring_packed));
				fragment.page = 1;
				break;

			default:
				break;
			}
			// This also runs for an unmatched id, in which case selectedTab is still the old tab.
			fragment.selectedTab.setTextColor(Color.WHITE);
		}
	}
}
