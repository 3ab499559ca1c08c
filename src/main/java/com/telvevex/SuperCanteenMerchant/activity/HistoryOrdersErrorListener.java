/*
 * Handles a failed history-orders request: closes the loading dialog, empties the shown records,
 * creates the adapter if none exists and notifies it, tells the user, and ends the refresh.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.adapter.OrderListAdapter;
import com.telvevex.SuperCanteenMerchant.util.Logger;

class HistoryOrdersErrorListener implements Response.ErrorListener {
    final HistoryOrdersActivity activity;

    HistoryOrdersErrorListener(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.records.clear();
        if (activity.adapter == null) {
            activity.adapter = new OrderListAdapter(activity.getApplicationContext(), activity.records);
        }
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity.getApplicationContext(), "连接不到服务器，请稍后再试", Toast.LENGTH_SHORT).show();
        // Ending the refresh here resets the pull-to-refresh state even though no data arrived.
        activity.listView.onRefreshComplete();
        Logger.info("-----onErrorResponse", error.toString());
    }
}
