/*
 * Shows the merchant's vault: total sales, current balance and a paged list of withdrawal records.
 * onCreate requests sales once. Each onResume resets page to 1 and requests the balance and the
 * first page of records, so every return to the screen refreshes both. All three requests share
 * one error listener. The scroll listener receives this activity, whose page, totalPages, loading,
 * records and loadRecords are package-visible.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.entity.DrawMoneyRecordEntity;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:金库
 */
public class TreasuryActivity extends Activity {

	TextView balanceView;
	double balance;
	private RequestManager requestHelper;
	private Response.ErrorListener errorListener;
	private SharedPreferences loginPrefs;
	private String userName;

	List<DrawMoneyRecordEntity.RESULTEntity> records;
	DrawMoneyRecordAdapter recordAdapter;
	int page = 1;
	int pageSize = 20;
	int totalPages = -1;
	ListView listView;
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treasury);

		ImageButton backButton;
		final TextView salesView;
		TextView drawMoney;
		listView = (ListView) findViewById(R.id.listview);
		backButton = (ImageButton) findViewById(R.id.back);
		salesView = (TextView) findViewById(R.id.sale);
		drawMoney = (TextView) findViewById(R.id.apply_for_cash);
		balanceView = (TextView) findViewById(R.id.balance);

		loginPrefs = getSharedPreferences("login", MODE_PRIVATE);
		// An empty name is sent in the balance request when none was stored at login.
		userName = loginPrefs.getString("name", "");

		requestHelper = new RequestManager(getApplicationContext(), null);

		drawMoney.setOnClickListener(new OpenDrawMoneyClickListener(this));
		backButton.setOnClickListener(new TreasuryFinishClickListener(this));

		// Must be set before loadSales runs, because loadSales passes this field; loadBalance and
		// loadRecords reuse it later.
		errorListener = new BalanceErrorListener(this);
		listView.setOnScrollListener(new TreasuryScrollListener(this));
		loadSales(salesView);
	}

	private void loadBalance() {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("USERNAME", userName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestHelper.postJson(getString(R.string.url_pay_balance),
				jsonRequest, new BalanceSuccessListener(this), errorListener);
	}

	private void loadSales(final TextView salesView) {
		JSONObject jsonRequest = null;

		try {
			// Sales come from the same historyOrder statistics endpoint that the statistics screen
			// uses for all-time totals.
			jsonRequest = new JSONObject().put("MERCHANTID",
					getSharedPreferences("login", MODE_PRIVATE).getInt(
							"merchantID", -1));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// jsonRequest is non-null here, because put with a String key and an int value does not
		// throw.
		Logger.info("--------jsonRequest", jsonRequest.toString());
		requestHelper.postJson(getString(R.string.url_statistics_historyOrder),
				jsonRequest, new SalesSuccessListener(this, salesView),
				errorListener);
	}

	/**
	 * 加载提现记录
	 */
	final void loadRecords() {
		// Records use a form post with string values, unlike the JSON posts above; page 3, for
		// example, is sent as "3".
		Map<String, String> params = new HashMap<String, String>();
		// 用户ID
		params.put("user.userId", loginPrefs.getString("USER_ID", ""));
		params.put("page", page + "");
		params.put("pageSize", pageSize + "");
		Logger.info("------Record", params.toString());

		requestHelper.postForm(getString(R.string.url_pay_records),
				new WithdrawalRecordListener(this), errorListener, params);

	}

	@Override
	protected void onResume() {
		// Resetting page before loadRecords makes every resume fetch the first page again,
		// including the resume that follows onCreate.
		page = 1;
		loadBalance();
		loadRecords();
		super.onResume();
	}

}
