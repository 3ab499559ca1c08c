/*
 * Parses the raw string reply to a withdrawal request as JSON. A RESULT_CODE of "0" confirms the
 * request and closes the screen; anything else shows the server's MSG and keeps the screen open.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现提交返回监听
 */
class DrawMoneySubmitResponseListener implements Response.Listener<String> {
    private final DrawMoneyActivity activity;

    DrawMoneySubmitResponseListener(DrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        try {
            // The body arrives as plain text, so malformed JSON and a missing field both land in
            // the catch below and show a parse-failure toast.
            JSONObject jsonObj = new JSONObject(response);
            // 返回值获取
            String result = jsonObj.getString("RESULT_CODE");

            if (!"0".equals(result)) {

                Toast.makeText(activity.getApplication(), jsonObj.getString("MSG"), Toast.LENGTH_SHORT).show();

            } else {

                Toast.makeText(activity.getApplication(), "成功申请，后台处理中！", Toast.LENGTH_SHORT).show();
                activity.finish();
            }

        } catch (JSONException e) {

            Toast.makeText(activity.getApplication(), "返回数据无法处理", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
