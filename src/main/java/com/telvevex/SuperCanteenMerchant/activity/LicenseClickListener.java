/*
 * Shows the license agreement dialog on click, creating it on first use and storing it on the
 * about screen so later clicks reuse the same dialog.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

import com.telvevex.SuperCanteenMerchant.widget.AgreementDialog;

class LicenseClickListener implements View.OnClickListener {
    final AboutUsUI activity;

    LicenseClickListener(AboutUsUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.agreementDialog==null){
            activity.agreementDialog = new AgreementDialog(activity);
        }
        activity.agreementDialog.show();
    }
}
