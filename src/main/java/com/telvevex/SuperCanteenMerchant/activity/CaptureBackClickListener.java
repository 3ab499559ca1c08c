/*
 * Finishes the capture activity when its back button is clicked, which closes the scan screen.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * CaptureActivity的返回按钮监听器
 */
class CaptureBackClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    CaptureBackClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ev) {
        activity.finish();
    }
}
