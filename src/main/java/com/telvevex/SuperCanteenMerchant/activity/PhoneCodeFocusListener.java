/*
 * Mirrors the verification-code field's focus on the activity's verifyCodeIndicator. Its drawable
 * gets level 1 while the field is focused and level 0 once focus leaves.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * 手机注册界面验证码焦点监听
 */
class PhoneCodeFocusListener implements View.OnFocusChangeListener {

    final MerchantEnterPhone activity;

    PhoneCodeFocusListener(MerchantEnterPhone activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            activity.verifyCodeIndicator.getDrawable().setLevel(1);
        } else
        {
            activity.verifyCodeIndicator.getDrawable().setLevel(0);
        }
    }
}
