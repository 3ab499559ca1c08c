/*
 * Shows a merchant's dishes in three tabs: on sale, out of stock and shake items. Each tab is
 * loaded by posting the merchant ID to that tab's URL. onCreateView wires the views, the listeners
 * and the request parameters. onResume and each tab click then call loadCurrentTab, which picks
 * the request from currentTab. The response listeners in this package write straight into the
 * package-private fields dishes, shakeItems, adapter and listView, so all tabs share one list view
 * and one adapter slot.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.entity.DishDetailEntity;
import com.telvevex.SuperCanteenMerchant.entity.ShakeListEntity;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodManagementFragment extends Fragment {
	ListView listView;
	TextView selectedTab;
	private RequestManager requester;
	FragmentActivity activity;
	private JSONObject params;
	/**
	 * Filled by DishListListener, and also cleared by ShakeListListener when its response cannot
	 * be parsed.
	 */
	ArrayList<DishDetailEntity> dishes = new ArrayList<DishDetailEntity>();
	ArrayList<ShakeListEntity> shakeItems = new ArrayList<ShakeListEntity>();
	/**
	 * Holds either a DishListAdapter or a ShakeListAdapter, depending on the last successful load;
	 * null until then.
	 */
	BaseAdapter adapter;
	/**
	 * 0 is on sale, 1 out of stock and 2 shake items. It is set by FoodTabClickListener and starts
	 * at 0 to match putawayTab's initial highlight.
	 */
	int currentTab = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_food_management, container, false);
		TextView putawayTab = (TextView) view
				.findViewById(R.id.FoodManagementFragment_putaway);
		TextView outOfStockTab = (TextView) view
				.findViewById(R.id.FoodManagementFragment_OutOfStock);
		TextView shakeTab = (TextView) view
				.findViewById(R.id.FoodManagementFragment_sharkItOff);
		listView = (ListView) view
				.findViewById(R.id.FoodManagementFragment_listview);
		ImageButton addNew = (ImageButton) view
				.findViewById(R.id.FoodManagementFragment_addNewCook);
		ImageButton back = (ImageButton) view.findViewById(R.id.back);
		selectedTab = putawayTab;
		back.setOnClickListener(new BackClickListener(this));
		putawayTab.setTextColor(Color.WHITE);
		putawayTab.setBackgroundResource(R.drawable.bookmark_left_active);
		addNew.setOnClickListener(new AddCookClickListener(this));
		requester = new RequestManager(getActivity(),
				null);
		// activity is assigned only here, so listeners that read it must not run before
		// onCreateView.
		activity = getActivity();
		// A missing login entry yields merchant ID 0, which is still sent.
		int merchantID = activity.getSharedPreferences(
				"login", Context.MODE_PRIVATE).getInt("merchantID", 0);
		params = new JSONObject();
		try {
			params.put("MERCHANTGID", merchantID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		FoodTabClickListener tabClickListener = new FoodTabClickListener(this);
		putawayTab.setOnClickListener(tabClickListener);
		outOfStockTab.setOnClickListener(tabClickListener);
		shakeTab.setOnClickListener(tabClickListener);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		// Reloads on every resume, so returning from AddCookActivity refreshes the current tab.
		loadCurrentTab();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	// Requests the list for the selected tab: 0 on sale, 1 out of stock, 2 shake items.
	final void loadCurrentTab() {
		switch (currentTab) {
		case 0:
			loadDishes(0, getResources().getString(
					R.string.url_Putaway));
			break;
		case 1:
			loadDishes(1, getResources().getString(
					R.string.url_Out_Of_Stock));
			break;
		case 2:

			loadShakes(
					2,
					getResources().getString(R.string.url_shake));
			break;

		default:
			break;
		}
	}

	private void loadDishes(int tab, String url) {
		Logger.info("------",
				params.toString());
		// Each call creates fresh listeners bound to this fragment, and the tab number travels to
		// DishListListener for its adapter.
		requester.postJson(url, params, new DishListListener(this,
				tab), new DishListErrorListener(this));

	}

	private void loadShakes(int tab, String url) {
		// Posts the same merchant parameters as loadDishes.
		requester.postJson(url, params, new ShakeListListener(this),
				new ShakeListErrorListener(this));
	}

}
