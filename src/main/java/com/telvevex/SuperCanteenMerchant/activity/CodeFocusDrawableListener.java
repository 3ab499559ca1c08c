/*
 * Switches the verification-code field's indicator icon between drawable levels: level 1 while the
 * field has focus and level 0 once focus leaves.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

class CodeFocusDrawableListener implements View.OnFocusChangeListener{
    final ForgetPasswordActivity activity;

    CodeFocusDrawableListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            activity.verifyCodeIndicator.getDrawable().setLevel(1);
        }else{
            activity.verifyCodeIndicator.getDrawable().setLevel(0);
        }
    }
}
