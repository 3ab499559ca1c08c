/*
 * Parses the shake-item response, a RESULT object holding a SHAKESETTINGITEM array, into
 * ShakeListEntity objects on FoodManagementFragment's shakeItems, then binds them through a new
 * ShakeListAdapter. Each item's fields come from three levels: the item itself, its DISH, and that
 * dish's COMMODITY. Unlike DishListListener, an empty array still installs an adapter and shows no
 * toast.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.telvevex.SuperCanteenMerchant.adapter.ShakeListAdapter;
import com.telvevex.SuperCanteenMerchant.entity.ShakeListEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShakeListListener implements Listener<JSONObject> {
	final FoodManagementFragment fragment;

	ShakeListListener(FoodManagementFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		fragment.shakeItems.clear();
		Logger.info("-----Listener", response.toString());
		JSONArray array;
		try {
			array = response.getJSONObject("RESULT").getJSONArray(
					"SHAKESETTINGITEM");
			for (int index = 0; index < array.length(); index++) {
				ShakeListEntity entity = new ShakeListEntity();
				JSONObject bean = array.getJSONObject(index);
				entity.INVENTORY = bean.getInt("INVENTORY");
				entity.DISH_ID = bean.getString("DISH_ID");
				entity.SHAKE_PRICE = bean.getDouble("SHAKE_PRICE");
				entity.SURPLUSSHU = bean.getInt("SURPLUSSHU");
				JSONObject inner = bean.getJSONObject("DISH");
				entity.BREAKFIRST = inner.getBoolean("BREAKFIRST");
				entity.SUPPER = inner.getBoolean("SUPPER");
				entity.LUNCH = inner.getBoolean("LUNCH");
				// inner is rebound from the dish to its commodity, so the meal flags above must be
				// read first.
				inner = inner.getJSONObject("COMMODITY");
				entity.NAME = inner.getString("NAME");
				// IMAGE and THUMBNAIL share one try, so a missing IMAGE also skips THUMBNAIL and
				// leaves both unset.
				try {
					entity.IMAGE = inner.getString("IMAGE");
					entity.THUMBNAIL = inner.getString("THUMBNAIL");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					entity.ON_SALE = inner.getBoolean("ON_SALE");
				} catch (JSONException e) {
					e.printStackTrace();
					// A missing ON_SALE counts as on sale.
					entity.ON_SALE = true;
				}
				entity.PRICE = inner.getDouble("PRICE");
				entity.ON_SALE_TIME = inner.getString("ON_SALE_TIME");
				
				fragment.shakeItems.add(entity);
				Logger.info("-----",
						entity.toString());
				
			}
			fragment.adapter = new ShakeListAdapter(fragment.activity,
					fragment.shakeItems);
			fragment.listView.setAdapter(fragment.adapter);
			Logger.info("-----", fragment.shakeItems.toString());
		} catch (JSONException e) {
			Toast.makeText(fragment.activity, "暂无数据！！", Toast.LENGTH_SHORT)
					.show();
			// Clears dishes too, since the adapter refreshed below may be the dish adapter.
			fragment.shakeItems.clear();
			fragment.dishes.clear();
			if (null != fragment.adapter)
				fragment.adapter.notifyDataSetChanged();
			Logger.info("-----onErrorResponse", e.toString());
			e.printStackTrace();
		}

	}

}
