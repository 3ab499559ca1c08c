/*
 * Handles a failed store-info update. It dismisses the loading dialog so the screen is usable
 * again, clears the activity's imageChanged flag, logs the Volley error and shows a server-error
 * toast.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * 店铺信息修改上传错误监听
 */
class EditStoreErrorListener implements Response.ErrorListener {
    private final EditStoreActivity activity;

    EditStoreErrorListener(EditStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        activity.loadingDialog.dismiss();
        // 清除加载条
        activity.imageChanged = false;
        Logger.info("-----error", error.toString());

        Toast.makeText(activity.getApplicationContext(), "服务器错误！！", Toast.LENGTH_SHORT).show();

    }

}
