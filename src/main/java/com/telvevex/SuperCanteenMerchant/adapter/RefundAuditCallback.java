/*
 * Handles the server's reply to one refund audit request for RefundListAdapter. A RESULT_CODE of 0
 * removes the audited refund from the adapter's list and refreshes it. Any other code shows the
 * server's MSG, or 未知错误 when that is empty. A reply missing either key shows the connection
 * failure toast.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.entity.RefundTheAuditEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理服务器对于退款请求回复
 *
 */
class RefundAuditCallback implements Response.Listener<JSONObject> {
    final RefundListAdapter adapter;
    /**
     * The refund itself, not its index: another reply may remove a row above it first.
     */
    final RefundTheAuditEntity refund;

    /**
     * Must run while position is still valid in refunds, since List.get throws for an index out of
     * range.
     */
    RefundAuditCallback(RefundListAdapter adapter, int position) {
        this.adapter = adapter;
        this.refund = adapter.refunds.get(position);
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.info("---------", response.toString());
        try {
            String result;
            result = response.getString("RESULT_CODE");
            if ("0".equals(result)) {
                Toast.makeText(adapter.context, "已成功处理！！", Toast.LENGTH_LONG).show();
                adapter.refunds.remove(refund);
                adapter.notifyDataSetChanged();
            } else {
                String msg = response.getString("MSG");
                Toast.makeText(adapter.context, "".equals(msg) ? "未知错误" : msg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Toast.makeText(adapter.context, "连接到服务器失败", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
