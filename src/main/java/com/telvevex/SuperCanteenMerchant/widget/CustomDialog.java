/*
 * Adds nothing to Dialog yet; the constructor only passes the context on and keeps the default
 * theme.
 */
package com.telvevex.SuperCanteenMerchant.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }
}
