/*
 * Starts a withdrawal when the withdraw button is clicked, by calling applyWithdraw on the
 * DrawMoneyActivity it holds.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * 提现页面提现按钮点击监听
 */
class DrawMoneyClickListener implements View.OnClickListener {
    private final DrawMoneyActivity  activity;

    DrawMoneyClickListener(DrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.applyWithdraw();
    }
}
