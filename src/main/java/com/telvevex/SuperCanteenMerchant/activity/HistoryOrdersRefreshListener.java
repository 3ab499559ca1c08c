/*
 * Pull-to-refresh restarts the history at page 1; clearing loading makes the response handler
 * replace the lists instead of appending to them.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import com.telvevex.SuperCanteenMerchant.view.OnPullRefreshListener;

class HistoryOrdersRefreshListener implements OnPullRefreshListener {
    final HistoryOrdersActivity activity;

    HistoryOrdersRefreshListener(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loading = false;
        activity.page = 1;
        activity.loadOrders(activity.pageIndex);
    }
}
