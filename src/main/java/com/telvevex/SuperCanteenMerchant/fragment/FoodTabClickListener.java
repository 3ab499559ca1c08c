/*
 * Switches FoodManagementFragment's tab on a click. Clicking the tab already selected does
 * nothing. Otherwise it clears the old tab's highlight, marks the clicked one, records its index
 * in currentTab and reloads through loadCurrentTab.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;

class FoodTabClickListener implements View.OnClickListener {
	final FoodManagementFragment fragment;
	FoodTabClickListener(FoodManagementFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (!v.equals(fragment.selectedTab)) {
			fragment.selectedTab.setBackgroundResource(0);
			fragment.selectedTab.setTextColor(fragment.getResources().getColor(
					R.color.title_orange_red));
			switch (v.getId()) {
			case R.id.FoodManagementFragment_putaway:
				v.setBackgroundResource(R.drawable.bookmark_left_active);
				fragment.selectedTab = (TextView) v;
				fragment.currentTab = 0;
				break;
			case R.id.FoodManagementFragment_OutOfStock:
				v.setBackgroundResource(R.drawable.bookmark_center_active);
				fragment.selectedTab = (TextView) v;
				fragment.currentTab = 1;
				break;
			case R.id.FoodManagementFragment_sharkItOff:
				v.setBackgroundResource(R.drawable.bookmark_right_active);
				fragment.selectedTab = (TextView) v;
				fragment.currentTab = 2;
				break;

			default:
				break;
			}
			// This runs after currentTab is set, so the request matches the new tab. An unmatched
			// id leaves currentTab unchanged and reloads the old tab.
			fragment.loadCurrentTab();

			fragment.selectedTab.setTextColor(Color.WHITE);
		}
	}

}
