/*
 * Switches the phone field's indicator icon to drawable level 1 while the field has focus and back
 * to level 0 when it loses focus.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

class PhoneFocusDrawableListener implements View.OnFocusChangeListener {
    final ForgetPasswordActivity activity;

    PhoneFocusDrawableListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            activity.mobileIndicator.getDrawable().setLevel(1);
        }else{
            activity.mobileIndicator.getDrawable().setLevel(0);
        }
    }
}
