/*
 * Handles a failed verification-code request: clears the activity's sending flag, restores the
 * button's get-code label, logs the error and tells the user the server could not be reached.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

class ForgetPasswordErrorListener implements Response.ErrorListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordErrorListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.isSending = false;
        activity.obtainCodeButton.setText("获取验证码");
        Logger.info("----", error.toString());
        Toast.makeText(activity.getApplicationContext(),"连接不到服务器！！", Toast.LENGTH_LONG).show();
    }
}
