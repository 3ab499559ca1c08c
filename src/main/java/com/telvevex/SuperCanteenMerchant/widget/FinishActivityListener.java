/*
 * Finishes the Activity given as context when a CommonTitle start icon is tapped. The context must
 * be an Activity, or the cast throws ClassCastException.
 */
package com.telvevex.SuperCanteenMerchant.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class FinishActivityListener implements View.OnClickListener {

    private final CommonTitle title;

    private final Context context;

    FinishActivityListener(CommonTitle title, Context context) {
        this.title = title;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ((Activity) context).finish();
    }
}
