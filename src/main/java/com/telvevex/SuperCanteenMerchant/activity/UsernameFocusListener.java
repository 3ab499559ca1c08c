/*
 * Changes the username field's icon with focus, matching the password and school listeners. The
 * icon's drawable gets level 1 while the field has focus and level 0 after it loses focus.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * 用户名焦点监听
 */
class UsernameFocusListener implements View.OnFocusChangeListener {

    final MerchantEnterName activity;
    final ImageView icon;

    UsernameFocusListener(MerchantEnterName activity,ImageView icon){
        this.activity = activity;
        this.icon = icon;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            icon.getDrawable().setLevel(1);

        } else
        {
            icon.getDrawable().setLevel(0);
        }
    }
}
