/*
 * Handles a failed first-page refund request by logging the Volley error and showing a long toast.
 * The list, page counter and adapter are left as they were.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/**
 * 第一页数据处理错误监听类
 */
class RefundFirstPageErrorListener implements Response.ErrorListener {
	final RefundTheAuditActivity activity;
	
	RefundFirstPageErrorListener(RefundTheAuditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.info("-----", error.toString());
		Toast.makeText(activity.getApplicationContext(), "连接到服务器错误！！", Toast.LENGTH_LONG).show();
	}
}
