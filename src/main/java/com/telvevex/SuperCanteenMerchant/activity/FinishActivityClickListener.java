/*
 * Closes the store edit screen on click; nothing is submitted here, so unsaved edits are
 * discarded.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener{
    final EditStoreActivity activity;

    FinishActivityClickListener(EditStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
