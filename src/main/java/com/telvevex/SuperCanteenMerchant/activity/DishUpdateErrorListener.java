/*
 * Handles a failed dish-update request. It logs the Volley error and shows a long toast saying the
 * server could not be reached, leaving the edit screen open so the save can be tried again.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * 修改菜品请求出错监听
 */
class DishUpdateErrorListener implements Response.ErrorListener {
    private final EditDishesActivity activity;

    DishUpdateErrorListener(EditDishesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Logger.info("    -----", error.toString());
        Toast.makeText(activity.getApplicationContext(), "连接不到服务器", Toast.LENGTH_LONG).show();
    }

}
