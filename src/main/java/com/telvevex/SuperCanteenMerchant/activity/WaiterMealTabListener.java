/*
 * Switches the highlighted meal tab among three tabs. When a different tab is clicked, the
 * previous tab loses its background and gets the orange-red text colour back. The new tab gets the
 * left, centre or right active background and white text.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;

/**
 * 选项卡点击监听
 */
class WaiterMealTabListener implements View.OnClickListener {
	final WaiterActivity activity;

	WaiterMealTabListener(WaiterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedTabView == null || !v.equals(activity.selectedTabView)) {
			activity.selectedTabView.setBackgroundResource(0);
			activity.selectedTabView.setTextColor(activity.getResources().getColor(
					R.color.title_orange_red));
			// Only the tab styling and the selected view change; no data is loaded here.
			switch (v.getId()) {
			case R.id.breakfast:
				v.setBackgroundResource(R.drawable.bookmark_left_active);
				activity.selectedTabView = (TextView) v;
				break;
			case R.id.lunch:
				v.setBackgroundResource(R.drawable.bookmark_center_active);
				activity.selectedTabView = (TextView) v;
				break;
			case R.id.supper:
				v.setBackgroundResource(R.drawable.bookmark_right_active);
				activity.selectedTabView = (TextView) v;
				break;
			}
			activity.selectedTabView.setTextColor(Color.WHITE);
		}
	}

}
