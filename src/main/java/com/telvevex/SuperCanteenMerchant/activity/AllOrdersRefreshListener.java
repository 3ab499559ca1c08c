package com.telvevex.SuperCanteenMerchant.activity;

import com.telvevex.SuperCanteenMerchant.view.OnPullRefreshListener;

/**
 *   订单刷新监听器
 */
class AllOrdersRefreshListener implements OnPullRefreshListener {
    final AllOrdersActivity activity;

    AllOrdersRefreshListener(AllOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A pull refresh always restarts from page 1 and clears loading, so the response replaces
        // the list instead of appending to it.
        activity.loading = false;
        activity.page = 1;
        // The current meal filter is kept, so a refresh reloads only the meal on screen.
        activity.loadOrders(activity.currentMeal);
    }
}
