/*
 * Lets a click on the agreement text flip the activity's agreementCheck box, so the text works as
 * a second toggle for the same checkbox.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

/**
 * 点击协议文字，是否同意协议选中
 */
class AgreeCheckToggleListener implements View.OnClickListener {
    final MerchantEnterPhone activity;

    AgreeCheckToggleListener(MerchantEnterPhone activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.agreementCheck.setChecked(!activity.agreementCheck.isChecked());
    }
}
