/*
 * Lists the merchant's orders in a pull-to-refresh list with three meal tabs: breakfast, lunch and
 * supper. loadOrders posts a paginated request for the current page, choosing the endpoint by meal
 * index. OrderListResponseListener also receives that index. State kept between requests sits in
 * currentMeal, page, selectedTab, orders, orderMaps and loading. onCreate starts on breakfast with
 * page 1.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.entity.OrderListEntity;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;
import com.telvevex.SuperCanteenMerchant.view.PullListView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AllOrdersActivity extends Activity {
	PullListView orderList;
	SimpleAdapter adapter;

	ArrayList<OrderListEntity> orders = new ArrayList<OrderListEntity>();
	
	private RequestManager requestManager;
	
	private int merchantId;
	
	int currentMeal = 0;
	
	/**
	 * 1-based page number sent as PAGE. loadOrders only reads it, so advancing it or resetting it
	 * to 1 is the caller's job.
	 */
	int page = 1;
	
	private final int pageSize = 10;
	
	TextView selectedTab;

	
	ArrayList<Map<String, String>> orderMaps = new ArrayList<Map<String, String>>();

	boolean loading = false;
	
	final void loadOrders(final int mealId) {
		JSONObject data = new JSONObject();
		try {
			data.put("MERCHANTID", merchantId);
			data.put("REQUIRE_PAGINATION", true);
			data.put("PAGE", page);
			data.put("PAGESIZE", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.info("------allOrders", data.toString());
		// Breakfast is the default, so any mealId other than 0, 1 or 2 falls back to the breakfast
		// endpoint.
		String url = getString(R.string.url_order_breakfast);
		switch (mealId) {
		case 0:
			url = getString(R.string.url_order_breakfast);
			break;
		case 1:
			url = getString(R.string.url_order_lunch);
			break;
		case 2:
			url = getString(R.string.url_order_supper);
			break;
		default:break;
		}
		requestManager.postJson(url, data, new OrderListResponseListener(this, mealId), new OrderListErrorListener(this));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_orders);

		TextView breakfastBtn = (TextView) findViewById(R.id.breakfast);
		TextView lunchBtn = (TextView) findViewById(R.id.lunch);
		TextView supperBtn = (TextView) findViewById(R.id.supper);
		orderList = (PullListView) findViewById(R.id.AllOrdersActivity_listview);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		
		ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.gray_line));
		orderList.setDivider(drawable);
		orderList.setDividerHeight(2);

		back.setOnClickListener(new AllOrdersCloseListener(AllOrdersActivity.this));
		// The breakfast tab is drawn as active by hand, to match currentMeal 0 and the selectedTab
		// assignment below.
		breakfastBtn.setTextColor(Color.WHITE);
		breakfastBtn.setBackgroundResource(R.drawable.bookmark_left_active);

		requestManager = new RequestManager(this, null);

		orderList.setOnBottomLoad(new AllOrdersLoadMoreListener(AllOrdersActivity.this));

		SharedPreferences share = getSharedPreferences("login", MODE_PRIVATE);
		// Defaults to 0 when no merchantID was stored at login, and that 0 is then sent as
		// MERCHANTID.
		merchantId = share.getInt("merchantID", 0);
		
		selectedTab = breakfastBtn;

		AllOrdersTabListener orderBtnListener = new AllOrdersTabListener(AllOrdersActivity.this);

		orderList.setOnItemClickListener(new OrderItemClickListener(AllOrdersActivity.this));

		breakfastBtn.setOnClickListener(orderBtnListener);
		lunchBtn.setOnClickListener(orderBtnListener);
		supperBtn.setOnClickListener(orderBtnListener);

		orderList.setonRefreshListener(new AllOrdersRefreshListener(AllOrdersActivity.this));
		
		// First load uses currentMeal 0, i.e. the breakfast endpoint, with page 1.
		loadOrders(currentMeal);
	}
}
