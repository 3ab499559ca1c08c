package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * Despite its name, this only shows the date picker. The reload happens once a date is picked.
 */
class RefreshOrdersClickListener implements View.OnClickListener{
    final HistoryOrdersActivity activity;

    RefreshOrdersClickListener(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimePicker();
    }
}
