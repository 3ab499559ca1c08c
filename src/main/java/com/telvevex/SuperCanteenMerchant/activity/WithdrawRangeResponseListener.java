/*
 * Fills the withdrawal screen's range text from the server's reply, with the minimum in yuan, the
 * maximum in units of ten thousand yuan, and a once-a-day note. A RESULT_CODE other than "0" shows
 * the server's MSG instead.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现范围返回监听器
 */
class WithdrawRangeResponseListener implements Response.Listener<JSONObject> {
    private final DrawMoneyActivity activity;
    private final TextView rangeView;

    WithdrawRangeResponseListener(DrawMoneyActivity activity, TextView rangeView) {
        this.activity = activity;
        this.rangeView = rangeView;
    }

    @Override
    public void onResponse(JSONObject response) {

        // response.get returns the raw value, so the success branch runs only when RESULT_CODE is
        // the string "0"; a numeric 0 fails equals and falls to the MSG toast.
        try {
            /* 返回值解析 */
            if ("0".equals(response.get("RESULT_CODE"))) {

                JSONObject result = response.getJSONObject("RESULT");
                // The limits are inserted exactly as the server sends them, so a MIN of 100 and a
                // MAX of 5 read as 100 yuan up to 5 ten-thousand yuan.
                rangeView.setText("额度范围为" + result.getString("MIN_AMT_WITHDRAW") + "元至" + result.getString
                        ("MAX_AMT_WITHDRAW")
                        + "万元,每日限提一次。");

            } else {

                Toast.makeText(activity.getApplicationContext(), response.getString("MSG"),
                        Toast.LENGTH_SHORT).show();
            }

            Logger.info("----url_pay_info", response.toString());

        } catch (JSONException e) {

            Toast.makeText(activity.getApplication(), "返回值无法解析", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
