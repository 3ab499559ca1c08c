/*
 * Turns a dish-list response into DishDetailEntity objects on FoodManagementFragment's dishes list
 * and binds them through a new DishListAdapter, tagged with the tab that asked for them. dishes is
 * cleared before parsing, so each response replaces the last one. An empty result or a parse
 * failure also clears shakeItems, since the fragment keeps one adapter field for both list kinds,
 * and then refreshes that adapter.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.telvevex.SuperCanteenMerchant.adapter.DishListAdapter;
import com.telvevex.SuperCanteenMerchant.entity.DishDetailEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DishListListener implements Listener<JSONObject> {
	final FoodManagementFragment fragment;
	/**
	 * 0 for on sale, 1 for out of stock, as chosen by loadCurrentTab; passed unchanged to
	 * DishListAdapter.
	 */
	final int tab;
	DishListListener(FoodManagementFragment fragment,int tab){
		this.fragment = fragment;
		this.tab = tab;
	}
	@Override
	public void onResponse(JSONObject response) {
		fragment.dishes.clear();
		Logger.info("-----Listener", response.toString());
		JSONArray array;
		try {
			array = response.getJSONArray("RESULT");
			for (int index = 0; index < array.length(); index++) {
				DishDetailEntity entity = new DishDetailEntity();
				JSONObject bean = array.getJSONObject(index);
				// Any required field missing from one element throws and discards every entry
				// parsed so far.
				entity.BREAKFIRST = bean.getBoolean("BREAKFIRST");
				entity.LUNCH = bean.getBoolean("LUNCH");
				entity.SUPPER = bean.getBoolean("SUPPER");
				entity.REMAINING = bean.getInt("REMAINING");
				entity.SALE_VOLUMN = bean.getInt("SALE_VOLUMN");
				entity.MONTHLY_SALES_VOLUMN = bean.getInt("MONTHLY_SALES_VOLUMN");
				entity.MERCHANT_ID = bean.getInt("MERCHANT_ID");
				entity.NAME = bean.getString("NAME");
				entity.COMMODITY_ID=bean.getString("COMMODITY_ID");
				entity.USER_ID = bean.getString("USER_ID");
				entity.PRICE = bean.getDouble("PRICE");
				entity.INVENTORY = bean.getInt("INVENTORY");
				entity.SALES_VOLUME = bean.getInt("SALES_VOLUME");
				entity.LEVEL = bean.getInt("LEVEL");
				entity.ON_SALE = bean.getBoolean("ON_SALE");
				entity.ON_SALE_TIME = bean.getString("ON_SALE_TIME");
				// IMAGE, THUMBNAIL and ORIGINAL_PRICE are optional. A missing or mistyped value
				// falls back to an empty string or 0.0 instead of failing the batch, unlike every
				// other field above.
				try {
					entity.IMAGE=bean.getString("IMAGE");
				} catch (JSONException e) {
					entity.IMAGE="";
				}
				try {
					entity.THUMBNAIL=bean.getString("THUMBNAIL");
				} catch (JSONException e) {
					entity.THUMBNAIL="";
				}
				try {
					entity.ORIGINAL_PRICE=bean.getDouble("ORIGINAL_PRICE");
				} catch (JSONException e) {
					entity.ORIGINAL_PRICE=0.0;
				}
				fragment.dishes.add(entity);
			}
			if (fragment.dishes.size() > 0) {
				fragment.adapter = new DishListAdapter(tab,
						fragment.activity,
						fragment.dishes);
				fragment.listView.setAdapter(fragment.adapter);
			} else {
				Toast.makeText(fragment.activity, "暂无数据！！",
						Toast.LENGTH_SHORT).show();
				fragment.shakeItems.clear();
				fragment.dishes.clear();
				if (null != fragment.adapter)
					fragment.adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			Toast.makeText(fragment.activity, "暂无数据！！",
					Toast.LENGTH_SHORT).show();
			fragment.shakeItems.clear();
			fragment.dishes.clear();
			if (null != fragment.adapter)
				fragment.adapter.notifyDataSetChanged();
			Logger.info("-----onErrorResponse",
					e.toString());
			e.printStackTrace();
		}

	}

}
