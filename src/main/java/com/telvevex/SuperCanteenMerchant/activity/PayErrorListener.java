/*
 * Handles a failed payment request from the capture screen: it sets a cannot-reach-server message
 * on the dialog builder, creates and shows that dialog, and logs the error text.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.AlertDialog;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * CaptureActivity提单支付请求响应失败监听器
 */
class PayErrorListener implements ErrorListener {
    final CaptureActivity activity;
    final AlertDialog.Builder dialogBuilder;

    PayErrorListener(CaptureActivity activity, AlertDialog.Builder dialogBuilder) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialogBuilder.setMessage("连接不到服务器！！");
        dialogBuilder.create().show();
        Logger.info("------error", error.toString());
    }
}
