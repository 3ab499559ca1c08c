package com.telvevex.SuperCanteenMerchant.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.h.Logger;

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

        // Failures are only logged; the user sees no message and the page stays open.
        Logger.info("----EditShakeActivity", error.toString());
    }

}
