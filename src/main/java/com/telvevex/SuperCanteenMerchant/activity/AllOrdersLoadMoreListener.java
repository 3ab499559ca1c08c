/*
 * Fetches the next page of orders for the current meal when the list asks for more. It sets the
 * activity's loading flag and advances its page counter before loadOrders runs, so the call reads
 * the new page.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.util.Log;
import android.widget.Toast;

import com.telvevex.SuperCanteenMerchant.view.OnLoadMoreListener;

class AllOrdersLoadMoreListener implements OnLoadMoreListener {

	final AllOrdersActivity activity;

	AllOrdersLoadMoreListener(AllOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		Log.i("------", "开始加载");
		activity.loading = true;
		activity.page++;
		activity.loadOrders(activity.currentMeal);
		Log.i("------", "加载结束");
		Toast.makeText(activity.getApplicationContext(), "正在加载数据",
				Toast.LENGTH_SHORT).show();

	}
}
