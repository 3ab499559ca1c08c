/*
 * Error callback for a school-name query sent by SchoolNameWatcher. It shows a timeout toast
 * through the watcher's activity, logs the error and leaves the current school list unchanged.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * 查询学校列表失败时
 */
class SchoolListErrorListener implements Response.ErrorListener {

    final SchoolNameWatcher listener;

    SchoolListErrorListener(SchoolNameWatcher listener){
        this.listener = listener;
    }
    @Override
    public void onErrorResponse(VolleyError error)
    {
        Toast.makeText(listener.activity.getApplication(), "获取学校列表超时！！", Toast.LENGTH_SHORT).show();
        Logger.info("-----",error.toString());
    }
}
