/*
 * Clickable span for the agreement text on MerchantEnterPhone. Each click creates a new
 * AgreementDialog bound to that activity and shows it.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.text.style.ClickableSpan;
import android.view.View;

import com.telvevex.SuperCanteenMerchant.widget.AgreementDialog;

/**
 * 处理协议点击事件
 */
class PhoneAgreementSpan extends ClickableSpan {

    final MerchantEnterPhone activity;

    PhoneAgreementSpan(MerchantEnterPhone activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        new AgreementDialog(activity).show();
    }
}
