package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * Shows the date picker. The reload happens once a date is picked.
 */
class TimePickerClickListener implements View.OnClickListener{
    final HistoryOrdersActivity activity;

    TimePickerClickListener(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimePicker();
    }
}
