package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.util.AesCrypto;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置新密码
 * 
 * 
 */
class NewPasswordUpdateListener implements Response.Listener<String> {

    private final NewPasswordActivity activity;

    NewPasswordUpdateListener(NewPasswordActivity newPasswordActivity) {
        activity = newPasswordActivity;
    }

    @Override
    public void onResponse(String response) {
        // 打印返回值
        Logger.info("-----updatePassword", response);
        // The dialog is cancelled before parsing, so it also closes when the response cannot be
        // parsed.
        activity.progressDialog.cancel();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String resultCodeString = jsonObject.getString("RESULT_CODE");
            // On success, the new password goes into the "login" preferences, encrypted with the
            // stored key (none is kept before a first login), and RESULT_OK is returned. Then the
            // activity finishes and the shared semaphore is released. On failure, MSG is shown
            // with "!" appended; if MSG is missing, the parse-error toast appears instead.
            if ("0".equals(resultCodeString)) {
                activity.resultCode = Activity.RESULT_OK;
                SharedPreferences sharedPreferences = activity.getSharedPreferences(
                        "login", Context.MODE_PRIVATE);
                sharedPreferences.edit().putString("superPassword", AesCrypto.encrypt(activity.password,
                        sharedPreferences.getString("keyCode", ""))).apply();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                NewPasswordActivity.releaseSemaphore();
                Toast.makeText(this.activity.getApplicationContext(), "修改密码成功!",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.activity.getApplicationContext(),
                        jsonObject.getString("MSG") + "!", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity.getApplicationContext(), "返回值无法解析！",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
