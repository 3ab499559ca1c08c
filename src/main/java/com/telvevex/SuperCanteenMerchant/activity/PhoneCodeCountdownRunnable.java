/*
 * One tick of the verification-code countdown. It decrements activity.countdown, shows the
 * remaining seconds on the obtain button and reposts itself every 1000 ms until the count is used
 * up, then resets the button.
 */
package com.telvevex.SuperCanteenMerchant.activity;

/**
 * 获取验证码倒计时
 */
class PhoneCodeCountdownRunnable implements Runnable {

    final MerchantEnterPhone activity;

    PhoneCodeCountdownRunnable(MerchantEnterPhone activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        // This is a post-decrement, so the test sees the old value. With countdown 1 the test
        // passes and the label shows 0. On the next tick the test sees 0, countdown becomes -1,
        // and the button is reset.
        if (activity.countdown-- > 0) {
            activity.obtainCodeButton.setText(String.format("还剩%d秒", activity.countdown));
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.resetObtainButton();
        }
    }
}
