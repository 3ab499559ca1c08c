/*
 * Switches the refund list between three status tabs. A click on a different tab restores the old
 * tab's look, highlights the new one, records its status index, resets paging to page 1 and asks
 * the activity to reload the list. A click on the tab that is already selected does nothing.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.adapter.CompletionCallback;

/**
 * 选项卡点击监听
 */
class RefundTabClickListener implements View.OnClickListener {
	final RefundTheAuditActivity activity;
	final ListView listView;
	final CompletionCallback pageLoader;
	
	RefundTabClickListener(RefundTheAuditActivity activity, ListView listView, CompletionCallback pageLoader) {
		this.activity = activity;
		this.listView = listView;
		this.pageLoader = pageLoader;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedTabView == null || !v.equals(activity.selectedTabView)) {
			// Before the first selection there is no old tab to restore.
			if (activity.selectedTabView != null) {
				activity.selectedTabView.setBackgroundResource(0);
				activity.selectedTabView.setTextColor(activity.getResources().getColor(R.color.title_orange_red));
			}
			// Index 0, 1 or 2, from left to right, becomes refund state 1, 2 or 3 when rows are
			// parsed.
			switch (v.getId()) {
			case R.id.processing:
				v.setBackgroundResource(R.drawable.bookmark_left_active);
				activity.statusIndex = 0;
				activity.selectedTabView = (TextView)v;
				break;
			case R.id.approved:
				v.setBackgroundResource(R.drawable.bookmark_center_active);
				activity.selectedTabView = (TextView)v;
				activity.statusIndex = 1;
				break;
			case R.id.rejected:
				v.setBackgroundResource(R.drawable.bookmark_right_active);
				activity.selectedTabView = (TextView)v;
				activity.statusIndex = 2;
				break;
			}
			// Reset before reloading so the new tab's list starts from page 1.
			activity.page = 1;
			activity.selectedTabView.setTextColor(Color.WHITE);
			
			activity.refreshRefunds(listView, pageLoader);
		}
	}

}
