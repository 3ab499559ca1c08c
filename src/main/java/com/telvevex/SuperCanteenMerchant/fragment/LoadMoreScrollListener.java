package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final StatisticsFragment fragment;
	
	LoadMoreScrollListener(StatisticsFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Keeps PullListView's own scroll tracking, which this listener replaces.
		fragment.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

		// Category 1 (dishes) never loads more pages.
		if(fragment.category != 1) {
			// Loads the next page only after a full first page, with fewer than 5 rows left below
			// view and totalPages still above page. For example, with 30 items, first visible 20
			// and 6 visible, 4 remain and loading starts.
			if (totalItemCount >= fragment.pageSize
					&& totalItemCount - firstVisibleItem - visibleItemCount < 5
					 && fragment.totalPages > fragment.page) {
				fragment.loadNextPage();
			}
		}
	}

}
