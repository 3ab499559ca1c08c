/*
 * Closes the history-orders screen on click by finishing that activity, with no result or data
 * passed back.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

class CloseOrdersClickListener implements View.OnClickListener {
    final HistoryOrdersActivity activity;

    CloseOrdersClickListener(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
