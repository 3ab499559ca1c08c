/*
 * Error callback for the username check started by RegisterClickListener. It reaches the activity
 * through that listener and shows a short timeout toast for any VolleyError.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorListener implements Response.ErrorListener {

    final RegisterClickListener listener;


    RegisterErrorListener(RegisterClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(listener.activity.getApplication(), "连接服务器超时！", Toast.LENGTH_SHORT).show();
    }

}
