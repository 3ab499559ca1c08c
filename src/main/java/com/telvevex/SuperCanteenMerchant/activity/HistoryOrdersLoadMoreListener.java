/*
 * Requests the next page of history orders when the list asks for more, but only while the current
 * page is below the server's total page count.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.util.Log;
import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.view.OnLoadMoreListener;

class HistoryOrdersLoadMoreListener implements OnLoadMoreListener {
    final HistoryOrdersActivity activity;

    HistoryOrdersLoadMoreListener(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        Log.i("------", "开始加载");
        if (activity.page < activity.totalCount) {
            // Setting loading to true makes the response handler append instead of clearing. With
            // page 2 and totalCount 3, page becomes 3 and one more load runs; at page 3 nothing
            // happens.
            activity.loading = true;
            activity.page++;
            activity.loadOrders(activity.pageIndex);
            Log.i("------", "加载结束");
            Toast.makeText(activity.getApplicationContext(), "正在加载数据", Toast.LENGTH_SHORT).show();
        }
    }
}
