/*
 * Leaves the crop screen on click without saving and without setting a result of its own.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

class CropCancelClickListener implements View.OnClickListener{
    final ImageCropActivity activity;

    CropCancelClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
