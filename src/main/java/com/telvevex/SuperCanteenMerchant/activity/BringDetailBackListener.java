/*
 * Finishes the bring-detail activity when its back button is clicked, which removes that screen
 * and returns to the previous one.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * BringDetailActivity的返回按钮监听器
 */
class BringDetailBackListener implements View.OnClickListener {
    final BringDetailActivity activity;

    BringDetailBackListener(BringDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ev) {
        activity.finish();
    }
}
