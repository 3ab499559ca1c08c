/*
 * Reports a failed bring-task update by showing a short connection-error toast through the
 * activity, reached via the parent click listener, and by logging the error text.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * BringDetailActivity的更新订单状态响应错误监听器
 */
class BringUpdateErrorListener implements ErrorListener{
    final BringUpdateClickListener parent;

    BringUpdateErrorListener(BringUpdateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(parent.activity.getApplicationContext(), "连接到服务器出错",
                Toast.LENGTH_SHORT).show();
        Logger.info("------response", error.toString());
    }
}
