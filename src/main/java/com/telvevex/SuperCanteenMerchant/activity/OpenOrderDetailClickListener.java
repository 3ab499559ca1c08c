/*
 * Opens the order detail screen with a bare intent: unlike a list-item tap, no order id, row text
 * or search flag is passed along.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.view.View;

class OpenOrderDetailClickListener implements View.OnClickListener{
    final HistoryOrdersActivity activity;

    OpenOrderDetailClickListener(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), OrderDetailActivity.class);
        activity.startActivity(intent);
    }
}
