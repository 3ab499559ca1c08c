/*
 * Handles the string reply to the merchant apply request. It dismisses the progress dialog before
 * anything else and parses the text as JSON. On RESULT_CODE "0" it stores audit status "3" in the
 * login preferences, flags the application for a refresh and opens MerchantEnterSucceed. Any other
 * code shows MSG or a fixed text, and text that cannot be parsed shows a parse-error toast.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.application.MyApplication;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyResponseListener implements Response.Listener<String> {
    final MerchantEnterApply activity;

    ApplyResponseListener(MerchantEnterApply activity){
        this.activity = activity;
    }
    @Override
    public void onResponse(String response){
        activity.progressDialog.dismiss();
        Logger.info("------response",response);
        JSONObject result = null;
        try {
            result = new JSONObject(response);
            // get returns an Object, so only the string "0" matches. A numeric 0 in the JSON is an
            // Integer, does not equal the string, and takes the failure branch.
            if(result.get("RESULT_CODE").equals("0")){
                activity.loginPrefs.edit().putString("AUDIT_STATUS", "3").apply();
                // The store page re-reads the audit status when it reloads the store on resume.
                ((MyApplication) activity.getApplication()).refreshing = true;
                Intent apply = new Intent(activity.getApplication(), MerchantEnterSucceed.class);

                // The result of this launch comes back to the activity under request code 11.
                activity.startActivityForResult(apply, 11);
            }else{
                Toast.makeText(activity.getApplication(), ("".equals(result.getString("MSG"))) ? "未知错误"
                        : result.getString("MSG"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplication(), "返回值无法解析！！", Toast.LENGTH_SHORT).show();
        }
    }
}
