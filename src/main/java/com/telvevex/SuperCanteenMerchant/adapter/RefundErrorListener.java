/*
 * Shows a long toast when a refund audit request fails; the list is untouched, so the row stays
 * and its buttons still work.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RefundErrorListener implements Response.ErrorListener {
    final RefundListAdapter adapter;

    RefundErrorListener(RefundListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(adapter.context, "连接到服务器失败", Toast.LENGTH_LONG).show();
    }
}
