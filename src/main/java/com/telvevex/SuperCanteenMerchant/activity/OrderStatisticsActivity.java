/*
 * Loads the merchant's sales summary and dish ranking when the screen opens. Five POSTs are sent
 * without waiting for each other. Four share one MERCHANTID body for today, this month, last month
 * and all-time totals, and the fifth uses a MERCHANTGID body for the dish sales list. Each success
 * listener receives the views it fills, and one error listener serves all five requests.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatisticsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_statistics);

		// The views stay local and are handed straight to the listeners that fill them, rather
		// than kept as fields.
		ListView listView;
		ImageButton backButton;
		final TextView todayOrdersView;
		TextView currentMonthOrdersView;
		TextView lastMonthOrdersView;
		TextView historyOrdersView;
		final TextView todayAmountView;
		TextView currentMonthView;
		TextView lastMonthView;
		TextView historyView;
		listView = (ListView) findViewById(R.id.listview);
		backButton = (ImageButton) findViewById(R.id.back);
		todayOrdersView = (TextView) findViewById(R.id.today_order);
		currentMonthOrdersView = (TextView) findViewById(R.id.current_month_order);
		lastMonthOrdersView = (TextView) findViewById(R.id.last_month_order);
		historyOrdersView = (TextView) findViewById(R.id.history_order);
		todayAmountView = (TextView) findViewById(R.id.today_sales);
		currentMonthView = (TextView) findViewById(R.id.current_month_sales);
		lastMonthView = (TextView) findViewById(R.id.last_month_sales);
		historyView = (TextView) findViewById(R.id.history_sales);

		backButton.setOnClickListener(new OrderStatisticsBackListener(this));

		// Requests are queued without waiting on one another, so the replies may arrive in any
		// order.
		RequestManager requestHelper = new RequestManager(getApplicationContext(), null);

		JSONObject jsonObject = null;

		try {
			// The merchant id comes from the login preferences, and 0 is sent when none is stored.
			// The same JSONObject instance is then reused for the four summary requests.
			jsonObject = new JSONObject().put("MERCHANTID", getSharedPreferences("login", MODE_PRIVATE).getInt("merchantID", 0));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		OrderStatisticsErrorListener errorListener = new OrderStatisticsErrorListener(this);

		// 今天的订单数和销售额
		requestHelper
				.postJson(
						getString(R.string.url_statistics_todayOrder),
						jsonObject,
						new OrderStatisticsTodayListener(this, todayOrdersView, todayAmountView),
						errorListener);

		// 历史订单数和销售额
		requestHelper
				.postJson(
						getString(R.string.url_statistics_historyOrder),
						jsonObject,
						new OrderStatisticsHistoryListener(this, historyOrdersView, historyView),
						errorListener);

		// 本月订单数和销售额
		requestHelper
				.postJson(
						getString(R.string.url_statistics_currentOrder),
						jsonObject,
						new OrderStatisticsCurrentListener(this, currentMonthOrdersView, currentMonthView),
						errorListener);

		// 上月的订单数和销售额
		requestHelper
				.postJson(
						getString(R.string.url_statistics_lastOrder),
						jsonObject,
						new OrderStatisticsLastListener(this, lastMonthOrdersView, lastMonthView),
						errorListener);

		// 菜品对应的销售量的排行
		JSONObject jsonRequest;
		// A separate body is built because the dish ranking request uses the key MERCHANTGID
		// instead of MERCHANTID.
		jsonRequest = new JSONObject();
		try {
			jsonRequest.put("MERCHANTGID", getSharedPreferences("login", MODE_PRIVATE).getInt("merchantID", 0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestHelper
				.postJson(getResources().getString(R.string.url_statistics_dishes),
						jsonRequest,
						new OrderStatisticsDishListener(this, listView),
						errorListener);

	}

}
