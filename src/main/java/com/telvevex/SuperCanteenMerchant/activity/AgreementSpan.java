/*
 * Makes a span of agreement text in MerchantEnterApply clickable. Each click builds a fresh
 * AgreementDialog over that activity and shows it.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.text.style.ClickableSpan;
import android.view.View;

import com.telvevex.SuperCanteenMerchant.widget.AgreementDialog;

/**
 * 点击协议文字监听
 */
class AgreementSpan extends ClickableSpan {
    final MerchantEnterApply activity;

    AgreementSpan(MerchantEnterApply activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        new AgreementDialog(activity).show();
    }

}
