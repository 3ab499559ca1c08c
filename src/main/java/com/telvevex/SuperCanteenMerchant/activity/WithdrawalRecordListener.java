/*
 * Parses a withdrawal-record reply into DrawMoneyRecordEntity with Gson and shows it in the
 * activity's list. During a scroll-triggered load, the new page is appended to the existing
 * records; otherwise the reply's records replace them. The adapter is created once, and after that
 * it is pointed at the current list and notified. The loading flag is cleared on every path, so
 * the scroll listener may request again.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telvevex.SuperCanteenMerchant.entity.DrawMoneyRecordEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

/** 
 * 查询提现记录监听类
 */
class WithdrawalRecordListener implements Response.Listener<String> {
	final TreasuryActivity activity;
	
	WithdrawalRecordListener(TreasuryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(String response) {
		Logger.info("-------withdrawalRecord", response + "");
		
		try {
			Gson gson = new Gson();
			DrawMoneyRecordEntity drawMoneyRecord = gson.fromJson(response, DrawMoneyRecordEntity.class);
			// An empty body parses to null: it is as unreadable as a malformed one.
			if (drawMoneyRecord == null)
				throw new JsonSyntaxException("empty response");
			if ("0".equals(drawMoneyRecord.RESULT_CODE)) {
				activity.totalPages = drawMoneyRecord.TOTAL_PAGES;
				
				// loading is true only while a scroll-triggered next page is pending, so any other
				// load replaces the list instead of appending to it.
				if (activity.records != null && activity.loading) {
					activity.records.addAll(drawMoneyRecord.RESULT);
				} else {
					activity.records = drawMoneyRecord.RESULT;
				}
				if (activity.recordAdapter == null) {
					activity.recordAdapter = new DrawMoneyRecordAdapter(activity, activity.getApplication(), activity.records);
					activity.listView.setAdapter(activity.recordAdapter);
				} else {
					// Reassigned because the list may have been replaced above, not only extended.
					activity.recordAdapter.entities = activity.records;
					activity.recordAdapter.notifyDataSetChanged();
				}

			} else {
				Toast.makeText(activity.getApplication(), "".equals(drawMoneyRecord.MSG) ? "未知错误" : drawMoneyRecord.MSG, Toast.LENGTH_SHORT).show();
			}
		} catch (JsonSyntaxException e) {
			Toast.makeText(activity.getApplication(), "返回数据无法解相析！！", Toast.LENGTH_SHORT).show();
		}
		activity.loading = false;
	}
	
}
