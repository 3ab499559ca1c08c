/*
 * Loads the next page of withdrawal records as the list nears its end.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.AbsListView;

/**
 * 列表滚动监听类
 */
class TreasuryScrollListener implements AbsListView.OnScrollListener {
	final TreasuryActivity activity;
	
	TreasuryScrollListener(TreasuryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The loading flag blocks repeat requests until a reply handler clears it.
		if (activity.totalPages > activity.page && !activity.loading) {
			if ((totalItemCount - firstVisibleItem - visibleItemCount) <= 5 && totalItemCount >= activity.pageSize) {
				activity.loading = true;
				// The page is advanced before the request, for example from 1 to 2 when totalPages
				// is 3.
				activity.page += 1;
				activity.loadRecords();
			}
		}
		
	}

}
