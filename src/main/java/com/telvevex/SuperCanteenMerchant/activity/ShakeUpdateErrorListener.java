package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * 修改活动信息与服务器交互失败监听
 */
class ShakeUpdateErrorListener implements Response.ErrorListener {
    private final ShakeUpdateClickListener parent;

    ShakeUpdateErrorListener(ShakeUpdateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The user is told and the page stays open, so the change can be sent again.
        Toast.makeText(parent.activity.getApplicationContext(), "服务器错误，稍后再试！！", Toast.LENGTH_SHORT).show();
        Logger.info("----EditShakeActivity", error.toString());
    }

}
