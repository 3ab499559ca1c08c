/*
 * Asks for the next refund page during scrolling once three conditions hold: the list has at least
 * a full page of rows, fewer than five rows remain below the visible ones, and page has not passed
 * totalPages. With 20 rows and 14 visible starting at row 2, 4 rows remain, so a load is
 * requested.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView滚动监听类
 */
class RefundScrollListener implements AbsListView.OnScrollListener {
	final RefundTheAuditActivity activity;
	final ListView listView;
	
	RefundScrollListener(RefundTheAuditActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public void onScroll(AbsListView view, int first, int visibleCnt, int totalCnt) {
		if (totalCnt >= activity.pageSize && totalCnt - first - visibleCnt < 5 && activity.totalPages >= activity.page) {
			// 加载下一页数据
			activity.loadRefunds(listView);
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	

}
