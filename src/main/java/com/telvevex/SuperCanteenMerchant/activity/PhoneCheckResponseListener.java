/*
 * Receives the server's verdict on a phone number entered in MerchantEnterPhone. A RESULT_CODE of
 * "0" continues to the activity's requestRegister with the phone kept in this listener. Any other
 * code shows MSG followed by "!", and a missing key shows a parse-error toast.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号码验证结果
 */
class PhoneCheckResponseListener implements Response.Listener<JSONObject> {
    final MerchantEnterPhone activity;
    /**
     * Captured when the request is sent, so a later edit of the phone field does not change which
     * number gets registered.
     */
    final String phone;

    PhoneCheckResponseListener(MerchantEnterPhone activity,String phone){
        this.activity = activity;
        this.phone = phone;
    }
    @Override
    public void onResponse(JSONObject response)
    {
        Logger.info("-----",response.toString());
        try {
            if ("0".equals(response.getString("RESULT_CODE")))
            {
                activity.requestRegister(phone);
            } else
            {
                Toast.makeText(
                        activity.getApplicationContext(),
                        response.getString("MSG") + "!",
                        Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity.getApplicationContext(), "返回值无法解析！", Toast.LENGTH_LONG)
                    .show();
            e.printStackTrace();
        }
    }
}
