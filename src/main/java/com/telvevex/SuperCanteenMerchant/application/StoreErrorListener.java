/*
 * Shows a short toast when the store info request fails; refreshing is not cleared and the
 * StoreEntityCallback is not called on this path.
 */
package com.telvevex.SuperCanteenMerchant.application;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//网络连接错误时提示操作
class StoreErrorListener implements Response.ErrorListener {
    final MyApplication app;

    StoreErrorListener(MyApplication application) {
        this.app = application;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(app.getApplicationContext(), "连接不到服务器，稍后再试", Toast.LENGTH_SHORT).show();
    }
}
