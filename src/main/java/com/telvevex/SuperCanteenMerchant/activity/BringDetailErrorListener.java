/*
 * Handles a failed order request for the bring-detail screen by only logging the error text, so
 * the user sees no message and the screen's views keep what they showed.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * BringDetailActivity的获取订单请求响应失败监听器
 */
class BringDetailErrorListener implements ErrorListener {
    final BringDetailActivity activity;

        BringDetailErrorListener(BringDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Logger.info("----OrderDetailActivity", error.toString());
        }
}
