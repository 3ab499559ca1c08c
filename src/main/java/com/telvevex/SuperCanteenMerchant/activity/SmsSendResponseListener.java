/*
 * Handles the server's answer to a verification-code request. The result code is not examined: it
 * shows MSG, marks the activity as counting, schedules the countdown and releases the permit. Only
 * a reply without MSG skips the countdown; it shows a parse-error toast and releases the permit.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码发送结果响应
 */
class SmsSendResponseListener implements Response.Listener<JSONObject> {

    final MerchantEnterPhone activity;

    SmsSendResponseListener(MerchantEnterPhone activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.info("----",response.toString());
        try {
            Toast.makeText(activity.getApplicationContext(),
                    "" + response.getString("MSG"), Toast.LENGTH_LONG).show();
            activity.counting = true;
            activity.scheduleCountdown();
            // Releases the permit so that a code can be requested again once the countdown ends.
            activity.releasePermit();
        } catch (JSONException e) {
            Toast.makeText(activity.getApplicationContext(), "返回值无法解析！！", Toast.LENGTH_LONG)
                    .show();
            // The permit is released on this path as well, so a malformed reply does not leave it
            // held.
            activity.releasePermit();
            e.printStackTrace();
        }
    }
}
