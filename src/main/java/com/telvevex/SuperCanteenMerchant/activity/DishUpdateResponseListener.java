/*
 * Handles the server's reply to a dish update. A RESULT_CODE of "0" shows a confirmation and
 * closes the edit screen; any other code shows the server's message and keeps the screen open.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改菜品信息返回监听
 */
class DishUpdateResponseListener implements Response.Listener<JSONObject> {
    private final EditDishesActivity activity;

    DishUpdateResponseListener(EditDishesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {

        /* 返回值数据处理 */
        Logger.info("-----", response.toString());
        try {

            // 获取返回值
            if ("0".equals(response.getString("RESULT_CODE"))) {

                Toast.makeText(activity.getApplicationContext(), "修改菜品成功", Toast.LENGTH_LONG).show();
                activity.finish();
            } else {

                // A blank or whitespace-only MSG is replaced by a generic unknown-error text, so
                // the toast always has words in it.
                Toast.makeText(activity.getApplicationContext(),
                        ("".equals(response.getString("MSG").trim())) ? "未知错误" : response
                                .getString("MSG")
                        , Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {

            // A reply without RESULT_CODE, or without MSG on failure, is only logged, with no
            // toast, and the screen stays open.
            Logger.info("----------", e.toString());
            e.printStackTrace();
        }
    }

}
