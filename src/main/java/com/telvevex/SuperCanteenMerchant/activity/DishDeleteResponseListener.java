/*
 * Reads the server's reply to a dish-delete request, logs it, tells the user the outcome in a
 * short toast, and then closes the edit screen.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 菜品编辑返回界面服务器返回值监听
 */
class DishDeleteResponseListener implements Response.Listener<JSONObject> {
    private final EditDishesActivity activity;

    DishDeleteResponseListener(EditDishesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {

        Logger.info("----EditDishesActivity", response.toString());

        try {

            // 返回值解析
            String result;

            // RESULT_CODE is compared as a string, so only the text "0" counts as success; any
            // other code shows the server's MSG text instead.
            if ("0".equals(response.getString("RESULT_CODE"))) {

                result = "删除菜品成功！！";

            } else {

                result = response.getString("MSG");
            }
            Toast.makeText(activity.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
            // The screen closes whether the delete succeeded or not; only a reply that cannot be
            // parsed keeps it open.
            activity.finish();
        } catch (JSONException e) {

            // Reached when RESULT_CODE, or MSG on failure, is missing or unreadable.
            Toast.makeText(activity.getApplicationContext(), "返回值无法解析", Toast.LENGTH_SHORT).show();
            Logger.info("----EditDishesActivity", e.toString());
            e.printStackTrace();
        }
    }

}
