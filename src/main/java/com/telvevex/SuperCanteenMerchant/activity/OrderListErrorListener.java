package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 *   订单列表响应错误监听器
 */
class OrderListErrorListener implements ErrorListener {
    final AllOrdersActivity activity;

        OrderListErrorListener(AllOrdersActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Clearing orderMaps and rebuilding the adapter empties the list on any network error,
            // but orders is left as it was.
            activity.orderMaps.clear();
            activity.adapter = new SimpleAdapter(activity
                    .getApplicationContext(), activity.orderMaps,
                    R.layout.listview_orders, new String[]{"ORDER_ID",
                    "info"}, new int[]{R.id.orderNumber,
                    R.id.orderInfo});
            activity.orderList.setAdapter(activity.adapter);
            // An emptied list has nothing to load more of; else its end is reached at once, again
            // and again, each time asking for a further page.
            activity.orderList.canLoadMore = false;
            Toast.makeText(activity.getApplicationContext(), "连接不到服务器，请稍后再试",
                    Toast.LENGTH_SHORT).show();
            // Loading is marked complete so the pull or load-more indicator stops after a failure.
            activity.orderList.onRefreshComplete();
            Logger.info("-----onErrorResponse", error.toString());
        }

}
