/*
 * Switches the all-orders screen between the breakfast, lunch and supper tabs. A click on the tab
 * already selected does nothing. Otherwise the old tab loses its background and turns orange-red,
 * and the clicked tab gets its bookmark background. The meal index 0, 1 or 2 is stored, page is
 * reset to 1 and loading is cleared before the orders are reloaded.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;

class AllOrdersTabListener implements View.OnClickListener {
	final AllOrdersActivity activity;

	AllOrdersTabListener(AllOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Comparing with the stored tab means a repeat tap neither resets paging nor sends another
		// load.
		if (!v.equals(activity.selectedTab)) {
			activity.selectedTab.setBackgroundResource(0);
			activity.selectedTab.setTextColor(activity.getResources().getColor(
					R.color.title_orange_red));

			switch (v.getId()) {
			case R.id.breakfast:
				v.setBackgroundResource(R.drawable.bookmark_left_active);
				activity.selectedTab = (TextView) v;
				activity.currentMeal = 0;
				activity.page = 1;
				activity.loading = false;
				activity.loadOrders(activity.currentMeal);
				break;
			case R.id.lunch:
				v.setBackgroundResource(R.drawable.bookmark_center_active);
				activity.selectedTab = (TextView) v;
				activity.currentMeal = 1;
				activity.page = 1;
				activity.loading = false;
				activity.loadOrders(activity.currentMeal);
				break;
			case R.id.supper:
				activity.currentMeal = 2;
				activity.loading = false;
				activity.page = 1;
				v.setBackgroundResource(R.drawable.bookmark_right_active);
				activity.selectedTab = (TextView) v;
				activity.loadOrders(activity.currentMeal);
				break;

			}

			// Applies to whichever view selectedTab now holds; for an unmatched id that is still
			// the old tab.
			activity.selectedTab.setTextColor(Color.WHITE);
		}
	}
}
