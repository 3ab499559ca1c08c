/*
 * Shows a merchant's orders for a time window in a pull-to-refresh list, fetched a page at a time
 * from the order-statistics URL. onCreate fills the date labels with the current time, sets
 * beginTime to today's midnight and endTime to now, reads merchantID from the "login" preferences
 * and calls loadOrders. loadOrders builds a JSON body from merchantId, beginTime, endTime, page
 * and pageSize and posts it, showing loadingDialog first. The picker, refresh, load-more and item
 * listeners are all given this activity, so its package-visible fields such as page, orders and
 * loading are open to them.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.adapter.OrderListAdapter;
import com.telvevex.SuperCanteenMerchant.entity.OrderListEntity;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;
import com.telvevex.SuperCanteenMerchant.view.DateTimePickerDialog;
import com.telvevex.SuperCanteenMerchant.view.LoadingDialog;
import com.telvevex.SuperCanteenMerchant.view.PullListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryOrdersActivity extends Activity {

	PullListView listView;
	private TextView yearText, monthText, dayText, hourText;
	private LinearLayout selectTimeLayout;
	
	Dialog loadingDialog;
	ArrayList<OrderListEntity> orders = new ArrayList<OrderListEntity>();
	OrderListAdapter adapter;
	int pageIndex = 0;
	/**
	 * One-based page number sent as PAGE; this activity starts it at 1.
	 */
	int page = 1;
	/**
	 * Each request asks for at most 20 orders.
	 */
	private final int pageSize = 20;
	int totalCount = 0;
	/**
	 * Overwritten in onCreate before loadOrders runs, so the first request uses today's range.
	 */
	String beginTime = "2015-06-29 00:00:00";
	ArrayList<Map<String, String>> records = new ArrayList<Map<String, String>>();
	
	private int merchantId;
	private JSONObject requestJson;
	private RequestManager requestHelper;
	boolean loading = false;

	void loadOrders(int pageIndex){
		requestJson = new JSONObject();
		try {
			// merchantId is 0 when no merchantID was saved under "login".
			requestJson.put("MERCHANTID",merchantId);
			requestJson.put("REQUIRE_PAGINATION", true);
			requestJson.put("BEGINTIME", null);
			requestJson.put("ENDTIME", endTime);
			// This put replaces the null stored under BEGINTIME two lines earlier, so the body
			// carries beginTime.
			requestJson.put("BEGINTIME", beginTime);
			requestJson.put("PAGE", page);
			requestJson.put("PAGESIZE", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.info("------jsonRequest", requestJson.toString());

		String url = getString(R.string.url_order_statistics);
		// loadingDialog and requestHelper are only set in onCreate, so loadOrders must not run
		// before them; onCreate calls it last for that reason.
		loadingDialog.show();
		requestHelper.postJson(url, requestJson, new HistoryOrdersResponseListener(this), new HistoryOrdersErrorListener(this));
	}
	
	/**
	 * Starting instant for the picker; onCreate sets it to the current time.
	 */
	long selectedMillis;
	String endTime = "2015-06-29 10:00:00";
	
    void updateDateViews(Calendar calendar){
    	yearText.setText(""+calendar.get(Calendar.YEAR));
    	// Calendar.MONTH is zero-based, so June comes back as 5 and is shown as 6.
    	monthText.setText(""+(calendar.get(Calendar.MONTH)+1));
    	dayText.setText(""+calendar.get(Calendar.DAY_OF_MONTH));
    	hourText.setText(""+calendar.get(Calendar.HOUR_OF_DAY));
    }
	public void showTimePicker(){
		DateTimePickerDialog dateTimePicker = new DateTimePickerDialog(this, selectedMillis);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Only logs the current selection, formatted with the default locale.
		Logger.info("--------showDialog", format.format(selectedMillis));
		dateTimePicker.setOnDateSetListener(new OrderDatePickedListener(this));
		dateTimePicker.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_history);

		listView = (PullListView) findViewById(R.id.listview);
		selectTimeLayout = (LinearLayout) findViewById(R.id.select_time);
		yearText = (TextView) findViewById(R.id.year);
		monthText = (TextView) findViewById(R.id.month);
		dayText = (TextView) findViewById(R.id.day);
		hourText = (TextView) findViewById(R.id.hour);
		
		loadingDialog = LoadingDialog.create(this);
		
		ImageButton searchBtn = (ImageButton) findViewById(R.id.search);
		ImageButton backBtn = (ImageButton) findViewById(R.id.back);
		
		
		searchBtn.setOnClickListener(new OpenOrderDetailClickListener(this));
		Calendar calendar = Calendar.getInstance();
		// Same label fill as updateDateViews, done inline with the current time.
		yearText.setText(""+calendar.get(Calendar.YEAR));
    	monthText.setText(""+(calendar.get(Calendar.MONTH)+1));
    	dayText.setText(""+calendar.get(Calendar.DAY_OF_MONTH));
    	hourText.setText(""+calendar.get(Calendar.HOUR_OF_DAY));
		selectedMillis = calendar.getTimeInMillis();
		
		// At 14:35:20, endTime ends in 14:35:20 while beginTime ends in 00:00:00. In the second
		// pattern, digits and colons are not pattern letters, so they are copied literally after
		// the date.
		endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(calendar.getTime());
		beginTime = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.CHINA).format(calendar.getTime());
		//listView分割线颜色，
		ColorDrawable colorDrawable = new ColorDrawable(getResources()
				.getColor(R.color.gray_line));
		
		listView.setDivider(colorDrawable);
		// The divider is 2 pixels high, drawn in the gray_line color.
		listView.setDividerHeight(2);
		
		//点击日历按钮，刷新orders数据
		selectTimeLayout.setOnClickListener(new TimePickerClickListener(this));
        //点击返回按钮，关闭订单详情
		backBtn.setOnClickListener(new CloseOrdersClickListener(this));
		
		requestHelper = new RequestManager(this, null);

		//自动加载更多监听器
		listView.setOnBottomLoad(new HistoryOrdersLoadMoreListener(this));
		SharedPreferences merchantInfo = getSharedPreferences("login",
				Context.MODE_PRIVATE);
		// Falls back to 0 when no merchant id was stored.
		merchantId = merchantInfo.getInt("merchantID", 0);

		listView.setOnItemClickListener(new HistoryOrderItemClickListener(this));
		
		//顶部下拉刷新数据
		listView.setonRefreshListener(new HistoryOrdersRefreshListener(this));
		//初始化为加载第一页数据
		loadOrders(pageIndex);
			
	}
  
}
