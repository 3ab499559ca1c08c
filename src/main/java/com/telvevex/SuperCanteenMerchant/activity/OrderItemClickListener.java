/*
 * Opens the order-detail screen for a tapped order, passing its ORDER_ID and the label the list
 * shows for it. Both orders and orderMaps are read at position - 1, so position 1 maps to index 0,
 * and both lists must line up with the rows.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 *   订单列表项监听器
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final AllOrdersActivity activity;

    OrderItemClickListener(AllOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity.getApplicationContext(),
                OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", activity.orders.get(position - 1).ORDER_ID);
        intent.putExtra("orderNumberString", activity.orderMaps.get(position - 1).get("ORDER_ID"));
        activity.startActivity(intent);
    }
}
