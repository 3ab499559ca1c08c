/*
 * Reloads history for a picked day: updates the date views, sets the begin and end times and the
 * selected millis, and restarts from page 1 in replace mode.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.AlertDialog;

import com.telvevex.SuperCanteenMerchant.view.OnDatePickedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class OrderDatePickedListener implements OnDatePickedListener {
    final HistoryOrdersActivity activity;

    OrderDatePickedListener(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(AlertDialog dialog, Calendar calendar) {
        activity.updateDateViews(calendar);
        activity.endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
        // The pattern holds a literal 00:00:00, so only the date part is used; for a pick at
        // 14:20:05, beginTime is that day at 00:00:00 and endTime that day at 14:20:05.
        activity.beginTime = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(calendar.getTime());
        activity.selectedMillis = calendar.getTimeInMillis();
        activity.loading = false;
        activity.page = 1;
        activity.loadOrders(activity.pageIndex);
    }
}
