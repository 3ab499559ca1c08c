/*
 * Runs the once-a-second countdown on the get-code button, reposting itself through the activity's
 * handler until the counter runs out.
 */
package com.telvevex.SuperCanteenMerchant.activity;

class CountdownRunnable implements Runnable{
    final ForgetPasswordActivity activity;

    CountdownRunnable(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Post-decrement: the test reads the old value, so from countdown 60 the button first
        // shows 59; at 0 the counter drops to -1 and resetVerifyCode runs.
        if(activity.countdown--> 0){
            activity.obtainCodeButton.setText(String.format("还剩%d秒",activity.countdown));
            activity.handler.postDelayed(this, 1000);
        }else{
            activity.resetVerifyCode();
        }
    }
}
