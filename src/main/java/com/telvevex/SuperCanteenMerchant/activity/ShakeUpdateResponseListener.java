/*
 * Handles the server's reply to a shake-promotion update. It logs the reply, shows the server's
 * MSG in either case, and closes the edit screen only when RESULT_CODE is the string "0".
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改摇一摇信息后响应（服务端的）监听
 */
class ShakeUpdateResponseListener implements Response.Listener<JSONObject> {
    private final ShakeUpdateClickListener parent;

    ShakeUpdateResponseListener(ShakeUpdateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(JSONObject response) {

        Logger.info("----EditShakeActivity---response", response.toString());

        try {

            if (!"0".equals(response.getString("RESULT_CODE"))) {

                Toast.makeText(parent.activity.getApplicationContext(), response.getString("MSG"), Toast.LENGTH_SHORT).show();

            } else {

                // Success uses a long toast and failure a short one. Both read MSG, so a success
                // reply without MSG lands in the catch and the screen stays open.
                Toast.makeText(parent.activity.getApplicationContext(), response.getString("MSG"),
                        Toast.LENGTH_LONG).show();

                // 关闭该界面
                parent.activity.finish();
            }

        } catch (JSONException e) {

            Toast.makeText(parent.activity.getApplicationContext(), "返回值无法解析！！", Toast
                    .LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

}
