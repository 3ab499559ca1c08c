/*
 * Click listener for the button on the submission-succeeded screen. Any click it receives finishes
 * that screen, whichever view was clicked.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * 提交成功页面按钮点击监听
 * 
 */
class MerchantEnterSucceedClickListener implements View.OnClickListener {

    private final MerchantEnterSucceed activity;

    MerchantEnterSucceedClickListener(MerchantEnterSucceed merchantEnterSucceed) {
        activity = merchantEnterSucceed;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
