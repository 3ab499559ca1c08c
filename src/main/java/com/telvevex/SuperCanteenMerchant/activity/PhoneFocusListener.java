/*
 * Ties the activity's phoneIndicator to the phone field's focus. Its drawable gets level 1 while
 * the field is focused and level 0 when focus is lost.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * 注册第一个界面手机号焦点监听
 */
class PhoneFocusListener implements View.OnFocusChangeListener {

    final MerchantEnterPhone activity;

    PhoneFocusListener(MerchantEnterPhone activity){
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {   activity.phoneIndicator.getDrawable().setLevel(1);
        } else
        {
            activity.phoneIndicator.getDrawable().setLevel(0);
        }
    }
}
