/*
 * Opens the detail screen for a tapped history order, passing the order id, the row's label and
 * info text, and a flag marking the launch as not coming from search.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HistoryOrderItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryOrdersActivity activity;

    HistoryOrderItemClickListener(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getApplicationContext(), OrderDetailActivity.class);
        // Position is reduced by one to index orders and records, so tapping position 3 reads
        // entry 2 of each list.
        intent.putExtra("ORDER_ID", activity.orders.get(position - 1).ORDER_ID);
        intent.putExtra("orderNumberString", activity.records.get(position - 1).get("ORDER_ID"));
        intent.putExtra("orderInfoString", activity.records.get(position - 1).get("info"));
        intent.putExtra("isNoSearch", true);
        activity.startActivity(intent);
    }
}
