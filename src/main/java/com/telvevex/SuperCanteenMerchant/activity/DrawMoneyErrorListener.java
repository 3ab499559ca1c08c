/*
 * Handles any failed request from the draw-money screen by logging the error text and showing a
 * short toast that reports a server timeout, whatever kind of error occurred.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * DrawMoneyActivity的请求响应错误监听器
 */
class DrawMoneyErrorListener implements ErrorListener {
    final DrawMoneyActivity activity;

        DrawMoneyErrorListener(DrawMoneyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Logger.info("-----error", error.toString());
            Toast.makeText(activity.getApplicationContext(), "连接服务器超时！",
                    Toast.LENGTH_SHORT).show();
        }
}
