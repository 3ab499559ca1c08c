/*
 * Loads the payee's Alipay account name and account number from the server's reply. It stores them
 * in DrawMoneyActivity's payeeName and alipayAccount fields and shows them in the two given text
 * views. A failure reply shows the server's MSG, and an unreadable field shows a parse-failure
 * toast.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝账户信息返回监听器
 */
class PayInfoResponseListener implements Response.Listener<JSONObject> {
    private final DrawMoneyActivity activity;
    private final TextView nameView;
    private final TextView accountView;

    PayInfoResponseListener(DrawMoneyActivity activity, TextView nameView, TextView accountView) {
        this.activity = activity;
        this.nameView = nameView;
        this.accountView = accountView;
    }

    @Override
    public void onResponse(JSONObject response) {
        // response.get returns the stored value as it is, so only a string "0" counts as success;
        // a numeric 0 fails equals and goes to the MSG branch.
        try {
            /* 返回值解析 */
            if ("0".equals(response.get("RESULT_CODE"))) {

                JSONObject result = response.getJSONObject("RESULT");
                // Each value is stored on the activity before it is shown, so the activity's
                // fields hold the same text the user sees.
                activity.payeeName = result.getString("ALIPAY_ACCOUNT_NAME");
                nameView.setText(activity.payeeName);

                activity.alipayAccount = result.getString("ALIPAY_ACCOUNT");
                accountView.setText(activity.alipayAccount);

            } else {

                Toast.makeText(activity.getApplicationContext(), response.getString("MSG"),
                        Toast.LENGTH_SHORT).show();
            }

            // Logging happens only after either branch completes; a parse failure skips it.
            Logger.info("----url_pay_info", response.toString());

        } catch (JSONException e) {

            Toast.makeText(activity.getApplication(), "返回值无法解析", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
