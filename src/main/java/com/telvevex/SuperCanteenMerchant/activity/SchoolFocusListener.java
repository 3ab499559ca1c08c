/*
 * Reflects the school field's focus on the given icon, in the same way as the other field focus
 * listeners. Its drawable is set to level 1 on gaining focus and back to level 0 on losing it.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * 学校名焦点监听
 */
class SchoolFocusListener implements View.OnFocusChangeListener {

    final MerchantEnterName activity;
    final ImageView icon;

    SchoolFocusListener(MerchantEnterName activity,ImageView icon){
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
