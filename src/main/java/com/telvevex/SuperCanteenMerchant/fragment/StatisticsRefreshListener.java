/*
 * On pull-to-refresh, stops load-more mode and resets to page 1, then rebuilds the request before
 * loading so that the request uses page 1.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import com.telvevex.SuperCanteenMerchant.view.OnPullRefreshListener;

class StatisticsRefreshListener implements OnPullRefreshListener {

	final StatisticsFragment fragment;
	
	StatisticsRefreshListener(StatisticsFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadingMore = false;
		fragment.page = 1;
		fragment.buildRequest();
		fragment.loadData();
	}
	
}
