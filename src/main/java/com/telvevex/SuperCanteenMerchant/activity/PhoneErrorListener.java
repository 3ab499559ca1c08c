/*
 * Handles a failed request from MerchantEnterPhone by logging the VolleyError and showing a short
 * timeout toast. The same message appears for every kind of error, and no activity state is
 * changed.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * 手机注册失败
 */
class PhoneErrorListener implements Response.ErrorListener {

    final MerchantEnterPhone activity;

    PhoneErrorListener(MerchantEnterPhone activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.info("-----error",error.toString());
        Toast.makeText(activity.getApplication(), "连接到服务器超时", Toast.LENGTH_SHORT).show();
    }
}
