/*
 * Rebuilds the refund list from a first-page reply. The shared list is emptied and refilled from
 * RESULT, then wrapped in a new adapter that is set on the list view. The page counter is advanced
 * so the next scroll load asks for the following page. TOTAL_PAGES is stored for the scroll
 * listener's stop test. A non-zero result code or bad JSON only shows a toast, leaving the list
 * cleared or partly filled.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.adapter.CompletionCallback;
import com.telvevex.SuperCanteenMerchant.adapter.RefundListAdapter;
import com.telvevex.SuperCanteenMerchant.entity.RefundTheAuditEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第一页数据处理监听类
 */
class RefundFirstPageListener implements Response.Listener<JSONObject> {
	final RefundTheAuditActivity activity;
	final CompletionCallback pageLoader;
	final ListView listView;
	
	RefundFirstPageListener(RefundTheAuditActivity activity, CompletionCallback pageLoader, ListView listView) {
		this.activity = activity;
		this.pageLoader = pageLoader;
		this.listView = listView;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		Logger.info("-----", response.toString());
		// Cleared before parsing, so even a failed reply leaves no rows from an earlier tab.
		activity.refundList.clear();
		
		try {
			String resultCode = response.getString("RESULT_CODE");
			if ("0".equals(resultCode)) {
				activity.totalPages = response.getInt("TOTAL_PAGES");
				
				JSONArray data = response.getJSONArray("RESULT");
				JSONObject item;
				RefundTheAuditEntity entity;
				int i = 0, len = data.length();
				for (; i < len; ++ i) {
					item = data.getJSONObject(i);
					entity = new RefundTheAuditEntity();
					entity.serialNumber = item.getString("REFUND_ID");
					entity.reason = item.getString("REASON");
					entity.userID = item.getString("USER_ID");
					// SPECIFICATION is optional; when it is absent the explanation falls back to 无
					// (none).
					try {
						entity.explain = item.getString("SPECIFICATION");
					} catch (JSONException e) {
						entity.explain = "无";
					}
					entity.updateTime = item.getString("UPDATE_TIME");
					entity.money = item.getDouble("AMOUNT");
					// The state comes from the selected tab, not from the reply: tab 0 gives state
					// 1 and tab 2 gives state 3.
					entity.state = activity.statusIndex + 1;
					entity.refundID = item.getString("REFUND_ID");
					activity.refundList.add(entity);
				}
				// A fresh adapter is built for every first page; the load-more listener notifies
				// whichever adapter is stored here.
				activity.adapter = new RefundListAdapter(activity.getApplicationContext(), activity.refundList, pageLoader);
				listView.setAdapter(activity.adapter);
				// A tab click sets page to 1, so after this reply it becomes 2.
				activity.page ++;
			} else {
				String msg = response.getString("MSG");
				// A blank or whitespace-only message is replaced by 未知错误 (unknown error).
				if ("".equals(msg.trim())) {
					msg = "未知错误！";
				}
				Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			}
			
		} catch (JSONException e) {
			Toast.makeText(activity.getApplicationContext(), "无法解析数据!!", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		// After a failure the list shown is cleared or partly filled: its adapter must hear of it.
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}
	
}
