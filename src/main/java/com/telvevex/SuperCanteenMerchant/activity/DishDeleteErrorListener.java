/*
 * Handles a failed dish-delete request by logging the Volley error under the EditDishesActivity
 * tag. It shows no toast and leaves the edit screen open.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * 菜品编辑界面服务器返回出错
 */
class DishDeleteErrorListener implements Response.ErrorListener {
    private final EditDishesActivity activity;

    DishDeleteErrorListener(EditDishesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Logger.info("----EditDishesActivity", error.toString());
    }

}
