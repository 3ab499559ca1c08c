/*
 * Dismisses the given AgreementDialog when the view it is attached to, the dialog's confirm
 * button, is clicked.
 */
package com.telvevex.SuperCanteenMerchant.widget;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    private final AgreementDialog dialog;

    DismissDialogListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
