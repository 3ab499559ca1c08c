/*
 * Finishes the shake-promotion edit screen when its back button is clicked, without sending any
 * change.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * 返回按钮监听
 */
class EditShakeBackListener implements View.OnClickListener {
    private final EditShakeActivity activity;

    EditShakeBackListener(EditShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
