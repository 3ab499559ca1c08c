/*
 * Handles a failed apply request from MerchantEnterApply. It closes the activity's progress dialog
 * and shows a timeout toast, whatever the kind of VolleyError.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ApplyErrorListener implements Response.ErrorListener {

    final MerchantEnterApply activity;

    ApplyErrorListener(MerchantEnterApply activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error)
    {
        // The dialog is dismissed first so the waiting indicator does not stay up after the
        // request has ended in error.
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplication(), "连接服务器超时！", Toast.LENGTH_SHORT).show();
    }
}
