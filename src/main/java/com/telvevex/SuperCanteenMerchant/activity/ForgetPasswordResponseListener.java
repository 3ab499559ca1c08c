/*
 * Handles the server reply to a verification-code request: the body is parsed as JSON, its MSG
 * text is shown, and then the button countdown starts.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPasswordResponseListener implements Response.Listener<String> {
    final ForgetPasswordActivity activity;

    ForgetPasswordResponseListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            Toast.makeText(activity.getApplicationContext(), "" + json.getString("MSG"), Toast.LENGTH_LONG).show();
            activity.startCountdown();
        } catch (JSONException e) {
            // A body that is not JSON, or one lacking MSG, lands here, so the countdown never
            // starts and the button keeps its label.
            Toast.makeText(activity.getApplicationContext(), "返回值无法解析！！", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
