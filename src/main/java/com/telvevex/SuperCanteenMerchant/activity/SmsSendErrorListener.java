/*
 * Handles a failed verification-code request from MerchantEnterPhone. It logs the error and shows
 * a connection toast, and unlike the success path it starts no countdown.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * 验证码发送失败
 */
class SmsSendErrorListener implements Response.ErrorListener {
    final MerchantEnterPhone activity;

    SmsSendErrorListener(MerchantEnterPhone activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.info("----",error.toString());
        Toast.makeText(activity.getApplicationContext(),"连接不到服务器！！",Toast.LENGTH_LONG).show();
        // The permit is released so the user can request a code again.
        activity.releasePermit();
    }
}
