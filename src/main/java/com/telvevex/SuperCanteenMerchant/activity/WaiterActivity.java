/*
 * Shows the statistics layout with breakfast, lunch and supper tabs, with breakfast selected at
 * the start. One WaiterMealTabListener receives this activity and handles clicks on all three tabs
 * through the package-visible selectedTabView.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;

public class WaiterActivity extends Activity {

	TextView selectedTabView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_statistics);

		TextView breakfastView;
		TextView lunchView;
		TextView supperView;
		ListView listview;
		breakfastView = (TextView) findViewById(R.id.breakfast);
		lunchView = (TextView) findViewById(R.id.lunch);
		supperView = (TextView) findViewById(R.id.supper);
		listview = (ListView) findViewById(R.id.WaiterActivity_listview);

		// Set before the listeners are attached, so the first click already finds a selected tab.
		selectedTabView = breakfastView;
		
		WaiterMealTabListener waiterMealTabListener = new WaiterMealTabListener(this);
		
		breakfastView.setOnClickListener(waiterMealTabListener);
		lunchView.setOnClickListener(waiterMealTabListener);
		supperView.setOnClickListener(waiterMealTabListener);
	}

}
