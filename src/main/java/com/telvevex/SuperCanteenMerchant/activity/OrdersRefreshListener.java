package com.telvevex.SuperCanteenMerchant.activity;

/**
 * A pull-to-refresh starts again from page 1, and the existing rows are replaced.
 */
class OrdersRefreshListener implements com.telvevex.SuperCanteenMerchant.view.OnPullRefreshListener {
    final HistoryOrdersActivity activity;

    OrdersRefreshListener(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loading = false;
        activity.page = 1;
        activity.loadOrders(activity.pageIndex);
    }
}
