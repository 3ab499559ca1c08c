/*
 * Handles the reply to the bring-task update. On RESULT_CODE "0" it shows a success toast and
 * finishes the bring-detail activity; any other code shows the server's MSG text and leaves the
 * screen open.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BringDetailActivity的更新订单状态响应监听器
 */
class BringUpdateResponseListener implements Response.Listener<JSONObject>{

    final BringUpdateClickListener parent;

    BringUpdateResponseListener(BringUpdateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if ("0".equals(response.getString("RESULT_CODE"))) {
                Toast.makeText(parent.activity.getApplicationContext(), "修改订单成功",
                        Toast.LENGTH_LONG).show();
                parent.activity.finish();
            } else {
                Toast.makeText(parent.activity.getApplicationContext(),
                        response.getString("MSG"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Logger.info("------JSONException", e.toString());
            e.printStackTrace();
        }
        // This runs after the try, so the raw reply is logged whether it succeeded, was refused or
        // could not be parsed.
        Logger.info("------response", response.toString());
    }
}
