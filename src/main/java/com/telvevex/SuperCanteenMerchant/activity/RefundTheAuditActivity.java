/*
 * Lists the logged-in merchant's refund requests, filtered by review status and fetched in pages
 * of 20. Tab clicks, scrolling and the empty-list callback are handled by separate listeners,
 * which receive this activity and can reach its package-visible page, statusIndex, refundList,
 * adapter and selectedTabView. refreshRefunds hands its reply to a first-page listener together
 * with the list view and the empty callback. loadRefunds hands its reply to a listener that only
 * gets the activity. Both build the body from the current page and statusIndex.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.adapter.CompletionCallback;
import com.telvevex.SuperCanteenMerchant.adapter.RefundListAdapter;
import com.telvevex.SuperCanteenMerchant.entity.RefundTheAuditEntity;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundTheAuditActivity extends Activity {

	List<RefundTheAuditEntity> refundList = new ArrayList<RefundTheAuditEntity>();
	private RequestManager requestHelper;
	private SharedPreferences loginPrefs;
	int page = 1;
	int pageSize = 20;
	/**
	 * Fields initialise in order, so this takes page's starting value of 1.
	 */
	int totalPages = page;
	private JSONObject jsonRequest = null;

	RefundListAdapter adapter;
	TextView selectedTabView;
	/**
	 * statusIndex indexes this array: 0 processing, 1 approved, 2 rejected. It must stay in 0..2, or
	 * STATUS[statusIndex] throws.
	 */
	private String[] STATUS = { "PROCESSING", "APPROVED", "REJECTED" };
	int statusIndex = 0;
	private boolean isLoadMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_the_audit);

		// Created before any load, because both load methods post through this field.
		requestHelper = new RequestManager(getApplicationContext(), null);
		loginPrefs = getSharedPreferences("login", MODE_PRIVATE);

		ListView listView;
		ImageButton backButton;
		TextView processingView;
		TextView completedView;
		TextView overruledView;
		listView = (ListView) findViewById(R.id.listview);
		backButton = (ImageButton) findViewById(R.id.back);
		processingView = (TextView) findViewById(R.id.processing);
		completedView = (TextView) findViewById(R.id.approved);
		overruledView = (TextView) findViewById(R.id.rejected);

		// The processing tab starts selected, matching statusIndex 0.
		selectedTabView = processingView;
		RefundTheAuditEmptyCallback refundTheAuditEmptyCallback = new RefundTheAuditEmptyCallback(
				this);

		RefundTabClickListener refundTabClickListener = new RefundTabClickListener(
				this, listView, refundTheAuditEmptyCallback);

		// 默认选择处理中
		processingView.setTextColor(Color.WHITE);
		processingView.setBackgroundResource(R.drawable.bookmark_left_active);

		// 设置状态标签点击事件
		processingView.setOnClickListener(refundTabClickListener);
		completedView.setOnClickListener(refundTabClickListener);
		overruledView.setOnClickListener(refundTabClickListener);

		// 退款审核返回
		backButton.setOnClickListener(new RefundFinishClickListener(this));

		// The first load runs with page 1 and statusIndex 0, so it fetches PROCESSING refunds.
		refreshRefunds(listView, refundTheAuditEmptyCallback);
		listView.setOnScrollListener(new RefundScrollListener(this, listView));

	}

	/**
	 * 加载退款列表
	 * 
	 * @param listview
	 */
	final void refreshRefunds(ListView listview,
			CompletionCallback refundTheAuditEmptyCallback) {
		// jsonRequest is a field, so each call replaces the body built by the previous one.
		try {
			// 商户编号
			jsonRequest = new JSONObject().put("MERCHANT_ID", loginPrefs.getInt("merchantID",
					-1));
			// 页码、每页条数、审核状态
			jsonRequest.put("PAGE", page).put("PAGESIZE", pageSize).put("STATUS", STATUS[statusIndex]);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Logger.info("-----", jsonRequest.toString());

		requestHelper
				.postJson(
						getString(R.string.url_audit_refundlist),
						jsonRequest,
						new RefundFirstPageListener(this,
								refundTheAuditEmptyCallback, listview),
						new RefundFirstPageErrorListener(this));
	}

	/**
	 * 加载退款列表
	 * 
	 * @param listview
	 */
	final void loadRefunds(ListView listview) {
		try {
			// 商户ID
			jsonRequest = new JSONObject().put("MERCHANT_ID", loginPrefs.getInt("merchantID", 0));
			// 页码、每页条数、状态
			jsonRequest.put("PAGE", page).put("PAGESIZE", pageSize).put("STATUS", STATUS[statusIndex]);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Unlike refreshRefunds, the reply goes to a listener that receives only this activity,
		// not the list view or the empty callback.
		requestHelper.postJson(getString(R.string.url_audit_refundlist),
				jsonRequest, new RefundLoadSuccessListener(this),
				new RefundLoadErrorListener(this));
	}
}
