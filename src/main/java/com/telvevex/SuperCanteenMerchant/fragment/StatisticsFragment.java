/*
 * Shows a paged, pull-to-refresh list of merchant statistics for one of three categories (0, 1, 2,
 * picked in the popup menu) and one of three meal periods (picked with the tabs). The tab and menu
 * listeners change the shared fields period, category, page and linkUrl. buildRequest then copies
 * them into requestJson, and loadData posts it through RequestManager to the current category's
 * URL. onCreateView must assign the views and selectedTab before initialize runs, and initialize
 * must run before createMenuPopup because it sets activity. Failures go to
 * StatisticsErrorListener; successes go to a listener chosen per category.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.adapter.OrderAdapter;
import com.telvevex.SuperCanteenMerchant.adapter.WaiterStatisticsAdapter;
import com.telvevex.SuperCanteenMerchant.entity.DishSaleStatisticsEntity;
import com.telvevex.SuperCanteenMerchant.entity.OrderStatisticsEntity;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;
import com.telvevex.SuperCanteenMerchant.view.LoadingDialog;
import com.telvevex.SuperCanteenMerchant.view.PullListView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsFragment extends Fragment {

	FragmentActivity activity;
	PullListView listView;
	WaiterStatisticsAdapter statisticsAdapter;
	OrderAdapter orderAdapter;
	PopupWindow menuPopup;
	Dialog loadingDialog;

	ArrayList<DishSaleStatisticsEntity> dishSales = new ArrayList<DishSaleStatisticsEntity>();
	ArrayList<OrderStatisticsEntity> orderStatistics = new ArrayList<OrderStatisticsEntity>();

	/**
	 * Meal period sent as PERIOD: 1, 2 or 3 for the breakfast, lunch and supper tabs, kept in step
	 * with selectedTab by selectTab.
	 */
	int period = 1;
	/**
	 * Active category, which is also the index into urlResIds and the switch key in loadData and
	 * updateTitle. menuChoice holds the menu's pick until MenuItemClickListener compares it with
	 * this.
	 */
	int category = 0;
	int menuChoice = 0;
	/**
	 * One-based page number sent as PAGE; selectTab resets it to 1 and loadNextPage increments it.
	 */
	int page = 1;
	int pageSize = 10;
	int totalPages = 1;

	boolean loadingMore = false;

	private RequestManager requestHelper;
	private SharedPreferences preferences;
	private TextView breakfastTab;
	private TextView lunchTab;
	private TextView supperTab;
	private TextView selectedTab;
	private TextView titleView;
	private JSONObject requestJson;
	private String linkUrl;
	/**
	 * Indexed by category: entries 0, 1 and 2 give the URL for the matching request method in
	 * loadData.
	 */
	private int[] urlResIds = new int[] { R.string.url_order_breakfast,
			R.string.url_dish_statistics, R.string.url_bring_statistics };

	private void initialize() {

		activity = getActivity();
		loadingDialog = LoadingDialog.create(activity);
		preferences = activity.getSharedPreferences("login",
				Activity.MODE_PRIVATE);
		// A missing keyCode reads as the empty-string default.
		String keyCode = preferences.getString("keyCode", "");
		if ("".equals(keyCode)) {
			requireLogin();
		}

		// Category starts at 0, so the first URL is urlResIds[0]; selectTab later recomputes
		// linkUrl from category.
		linkUrl = getActivity().getString(urlResIds[0]);
		requestHelper = new RequestManager(activity, null);

		// Built before any time-based preselection, so the default request is period 1, page 1.
		buildRequest();

		listView.setonRefreshListener(new StatisticsRefreshListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		listView.setOnItemClickListener(new OrderItemClickListener(this));

		// Preselect the meal period from the current time of day
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		// Examples: 10:31 through 15:59 select lunch (15:59 has hour 15), and 16:00 through 23:59
		// select supper. Anything earlier, including exactly 10:30, keeps breakfast, which
		// onCreateView already set as selectedTab.
		if ((hour == 10 && minute > 30) || (hour >= 11 && hour <= 15)) {
			this.period = 2;
			selectTab(lunchTab);
		} else if (hour > 15 && hour <= 23) {
			this.period = 3;
			selectTab(supperTab);
		}
	}

	private String requireLogin() {

		return null;
	}

	/**
	 * Called for pagination; loadingMore stays true until the error listener or a menu click clears
	 * it.
	 */
	final void loadNextPage() {

		// page rises before buildRequest so the JSON carries the next number, e.g. 1 becomes 2.
		this.loadingMore = true;
		page++;
		buildRequest();
		loadData();
	}

	void buildRequest() {

		try {
			// MERCHANTID falls back to -1 when no merchantID is stored. If put throws, requestJson
			// keeps its previous value.
			requestJson = new JSONObject()
					.put("MERCHANTID", preferences.getInt("merchantID", -1))
					.put("PERIOD", period)
					.put("REQUIRE_PAGINATION", true).put("PAGE", page)
					.put("PAGESIZE", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void requestDishStatistics() {

		loadingDialog.show();
		// On failure the shared errorListener closes the dialog shown above.
		requestHelper.postJson(linkUrl, requestJson,
				new DishSaleResponseListener(this), errorListener);
	}

	private void requestOrderStatistics() {

		Logger.infoObject("---------type", this.period);
		Logger.info("---------jsonRequest", requestJson.toString());
		Logger.info("---------linkUrl", linkUrl);

		loadingDialog.show();

		requestHelper.postJson(linkUrl, requestJson, new OrderListListener(
				this), errorListener);

	}

	private void requestBringStatistics() {

		Logger.infoObject("---------type", this.period);
		Logger.info("---------jsonRequest", requestJson.toString());
		Logger.info("---------linkUrl", linkUrl);

		loadingDialog.show();
		requestHelper.postJson(linkUrl, requestJson,
				new OrderPageListener(this), errorListener);

	}

	/**
	 * A single error listener instance serves all three request methods.
	 */
	private Response.ErrorListener errorListener = new StatisticsErrorListener(
			this);

	/**
	 * Runs after the menu changes category. selectTab(breakfastTab) then resets period and page to
	 * 1, points linkUrl at the new category's URL and rebuilds the request, so the following
	 * loadData posts page 1 for breakfast.
	 */
	final void updateTitle() {

		switch (category) {
		case 0:
			titleView.setText("订单统计");
			break;
		case 1:
			titleView.setText("菜品统计");
			break;
		case 2:
			titleView.setText("捎单订单");
			break;
		}
		selectTab(breakfastTab);
	}

	private void createMenuPopup() {

		LinearLayout menuLayout = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.popupwindow_statistics_menu, null);
		menuLayout.measure(View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
		menuPopup = new PopupWindow(menuLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Lets the layout take the key events that MenuKeyListener watches.
		menuLayout.setFocusableInTouchMode(true);

		MenuItemClickListener menuItemClickListener = new MenuItemClickListener(
				this);

		menuLayout.findViewById(R.id.menu0).setOnClickListener(
				menuItemClickListener);
		menuLayout.findViewById(R.id.menu1).setOnClickListener(
				menuItemClickListener);
		menuLayout.findViewById(R.id.menu2).setOnClickListener(
				menuItemClickListener);

		menuLayout.setOnKeyListener(new MenuKeyListener(this));
		menuPopup.setFocusable(true);
		menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		menuPopup.setContentView(menuLayout);
		// The dismiss listener undoes the window dimming applied by showMenuPopup.
		menuPopup.setOnDismissListener(new MenuDismissListener(this));

	}

	final void loadData() {

		// A category outside 0 to 2 sends no request.
		switch (category) {
		case 0:
			requestOrderStatistics();
			break;
		case 1:
			requestDishStatistics();
			break;
		case 2:
			requestBringStatistics();
			break;
		}
	}

	void showMenuPopup(View view) {

		WindowManager.LayoutParams params = activity.getWindow()
				.getAttributes();
		// Dims the whole activity window while the menu is open; MenuDismissListener sets alpha
		// back to 1.
		params.alpha = 0.4f;
		activity.getWindow().setAttributes(params);
		// Placed 10 pixels to the right of the anchor's lower-left corner.
		menuPopup.showAsDropDown(view, 10, 0);
	}

	void selectTab(View tab) {

		// Clears the old tab's highlight first. selectedTab must be non-null, which onCreateView
		// ensures by setting it to breakfastTab before initialize.
		selectedTab.setBackgroundResource(0);
		selectedTab.setTextColor(getResources().getColor(
				R.color.title_orange_red));

		// A view with an unknown id leaves selectedTab and period unchanged, but the page reset
		// and rebuild below still run.
		switch (tab.getId()) {
		case R.id.breakfast:
			tab.setBackgroundResource(R.drawable.bookmark_left_active);
			this.selectedTab = (TextView) tab;
			this.period = 1;
			break;
		case R.id.lunch:
			tab.setBackgroundResource(R.drawable.bookmark_center_active);
			this.selectedTab = (TextView) tab;
			this.period = 2;
			break;
		case R.id.supper:
			tab.setBackgroundResource(R.drawable.bookmark_right_active);
			this.selectedTab = (TextView) tab;
			this.period = 3;
			break;
		}

		this.page = 1;
		// linkUrl follows category, not the tab, so switching periods keeps the current kind of
		// statistics.
		linkUrl = activity.getString(urlResIds[category]);
		Logger.infoObject("-------currentSelect", category);
		Logger.infoObject("-------type", period);
		Logger.info("-------", urlResIds.toString());

		selectedTab.setTextColor(Color.WHITE);
		// Writes the new period and page 1 into requestJson; callers then call loadData to send
		// it.
		buildRequest();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_statistics, container,
				false);

		breakfastTab = (TextView) view.findViewById(R.id.breakfast);
		lunchTab = (TextView) view.findViewById(R.id.lunch);
		supperTab = (TextView) view.findViewById(R.id.supper);
		listView = (PullListView) view
				.findViewById(R.id.WaiterActivity_listview);
		titleView = (TextView) view.findViewById(R.id.title);
		LinearLayout menuLayout = (LinearLayout) view.findViewById(R.id.menu);
		menuLayout.setOnClickListener(new MenuOpenListener(this, menuLayout));

		// Must come before initialize, which may call selectTab and read selectedTab.
		selectedTab = breakfastTab;
		initialize();

		// Needs activity, which initialize sets.
		createMenuPopup();
		TabClickListener tabClickListener = new TabClickListener(this);

		breakfastTab.setOnClickListener(tabClickListener);
		lunchTab.setOnClickListener(tabClickListener);
		supperTab.setOnClickListener(tabClickListener);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {

		super.onStart();
	}

	@Override
	public void onResume() {

		// Every resume reloads the current category, including the first display after
		// onCreateView.
		loadData();
		super.onResume();
	}

}
