/*
 * Handles the reply to the pickup payment request sent from the capture screen. Every path
 * finishes the capture activity, whether the code is "0", another code, or the reply cannot be
 * parsed. Each path also sets its message on the dialog builder and shows the same text as a long
 * toast.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CaptureActivity提单支付请求响应监听器
 */
class PayResponseListener implements Response.Listener<JSONObject> {
    final CaptureActivity activity;
    final AlertDialog.Builder dialogBuilder;

    PayResponseListener(CaptureActivity activity, AlertDialog.Builder dialogBuilder) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.info("------response", response.toString());
        try {
            if ("0".equals(response.getString("RESULT_CODE"))) {
                dialogBuilder.setMessage("已经完成支付！！！");
                Toast.makeText(activity.getApplicationContext(),
                        "已经完成支付！！！", Toast.LENGTH_LONG).show();
                // On success, the order-detail screen opens only when the activity holds an
                // orderId, and it is started before finish so that it takes this screen's place.
                if (activity.orderId != null) {
                    Intent intent = new Intent(activity.getApplicationContext(),
                            OrderDetailActivity.class);
                    intent.putExtra("ORDER_ID", activity.orderId);
                     activity.startActivity(intent);
                }
                activity.finish();
            } else {
                // If MSG is absent, getString throws and the catch path shows the invalid-reply
                // text instead.
                dialogBuilder.setMessage(response.getString("MSG"));
                Toast.makeText(activity.getApplicationContext(),
                        response.getString("MSG"), Toast.LENGTH_LONG).show();
                activity.finish();
            }
        } catch (JSONException e) {
            dialogBuilder.setMessage("服务器返回值无效！！");
            Logger.info("------response", e.toString());
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "服务器返回值无效！！",
                    Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
