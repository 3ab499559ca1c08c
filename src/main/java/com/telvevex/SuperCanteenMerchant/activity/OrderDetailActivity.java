/*
 * Shows one order: the order number and info text come from intent extras, and the full detail is
 * then fetched from the server by ORDER_ID. Intent flags decide which controls appear. isHistory
 * hides search and shows the handle button, isHandle greys that button out as already handled, and
 * isNoSearch hides search on its own. The handle button leads to handleOrder, which posts ORDERID
 * to the handle endpoint. The click and response listeners set up here receive this activity and
 * can reach its package-visible views and phoneNumber.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends Activity {

	ListView orderListView;
	private RequestManager requestHelper;

	private TextView orderInfoView;
	TextView totalInfoView;
	TextView remarkView;
	/**
	 * Starts empty and is not assigned in this class; other classes in the package can read or
	 * write it.
	 */
	String phoneNumber = "";
	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order_detail);

		TextView orderNumberView = (TextView) findViewById(R.id.orderNumber);
		orderInfoView = (TextView) findViewById(R.id.orderInfo);

		orderListView = (ListView) this.findViewById(R.id.order_list);
		ImageButton backButton;
		final EditText searchText;
		ImageView searchView;
		LinearLayout searchLayout;
		ImageView telephoneView;
		Button submitView;
		backButton = (ImageButton) findViewById(R.id.back);
		searchText = (EditText) findViewById(R.id.search_orderNumber);
		searchView = (ImageView) findViewById(R.id.search);
		searchLayout = (LinearLayout) findViewById(R.id.searchFrame);
		telephoneView = (ImageView) findViewById(R.id.telephone);
		totalInfoView = (TextView) findViewById(R.id.totalInfo);
		remarkView = (TextView) findViewById(R.id.remark);
		submitView = (Button) findViewById(R.id.handle);
		
		submitView.setOnClickListener(new OrderHandleClickListener(this));
		telephoneView.setOnClickListener(new OrderDetailCallListener(this));
		searchView.setOnClickListener(new OrderNumberSearchListener(this,
				searchText));
		backButton.setOnClickListener(new OrderDetailBackListener(this));

		orderId = this.getIntent().getStringExtra(
				"ORDER_ID");
		
		String number = this.getIntent().getStringExtra(
				"orderNumberString");
		orderNumberView.setText(number);
		
		String info = this.getIntent().getStringExtra(
				"orderInfoString");
		orderInfoView.setText(info);
		
		Logger.info("----------order_ID", orderId + "");
		// Missing extras default to false, so a plain launch keeps search visible and leaves the
		// handle button as the layout defines it.
		boolean isHistory = this.getIntent().getBooleanExtra("isHistory", false);
		if(isHistory){
			searchLayout.setVisibility(View.GONE);
			submitView.setVisibility(View.VISIBLE);	
			
			boolean isHandle = this.getIntent().getBooleanExtra("isHandle", false);
			if(isHandle){
				submitView.setText("已处理");							
				submitView.setBackgroundResource(R.drawable.submit_button_default);
				// Turning off clicks keeps the handle listener from firing for an order already
				// marked handled.
				submitView.setClickable(false);
			}
		}
		
		// 不显示搜索框
		boolean isNoSearch = this.getIntent().getBooleanExtra(
				"isNoSearch", false);
		if(isNoSearch){
			searchLayout.setVisibility(View.GONE);
		}
		
		
		// Must be created before loadOrderDetail runs, since both it and handleOrder post through
		// this field; calling the load first would throw NullPointerException.
		requestHelper = new RequestManager(OrderDetailActivity.this, null);
		loadOrderDetail(orderId);

	}
	
	final void loadOrderDetail(String orderId){
		// A launch without ORDER_ID sends no request and leaves only the header text from the
		// intent.
		if (orderId != null) {

			JSONObject jsonRequest = new JSONObject();
			try {
				jsonRequest.put("ORDER_ID", orderId);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			
			requestHelper
					.postJson(
							getResources().getString(R.string.url_order_detail),
							jsonRequest, new OrderDetailResponseListener(this), new OrderDetailErrorListener(this));
		}

	}

	final void handleOrder() {
		JSONObject jsonRequest = null;
		try {
			// put with a non-null key and a String value does not throw, so jsonRequest is set
			// before it is logged. A null orderId simply leaves the object empty.
			jsonRequest = new JSONObject().put("ORDERID", orderId );
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.info("--------", jsonRequest.toString());
		requestHelper.postJson(getString(R.string.url_order_handle), jsonRequest, 
				new OrderDetailHandledListener(this), new OrderDetailNetworkErrorListener(this));
	}
}
