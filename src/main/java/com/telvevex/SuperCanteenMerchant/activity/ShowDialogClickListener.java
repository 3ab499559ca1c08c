/*
 * Shows the dialog it was built with each time its view is clicked, so the same dialog instance is
 * reused across clicks.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.AlertDialog;
import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final EditStoreActivity activity;
    final AlertDialog dialog;

    ShowDialogClickListener(EditStoreActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.show();
    }
}
