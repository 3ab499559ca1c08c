/*
 * Turns the dish statistics reply into the list view's contents. When RESULT_CODE is "0", each
 * element of the RESULT array becomes a DishStatisticsEntity holding today's and previous sales
 * volumes and the commodity's name and thumbnail. A new DishStatisticsAdapter over the full list
 * then replaces the list's adapter. Any other code toasts the server MSG.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.adapter.DishStatisticsAdapter;
import com.telvevex.SuperCanteenMerchant.entity.DishStatisticsEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderStatisticsDishListener implements Response.Listener<JSONObject> {

	private final OrderStatisticsActivity activity;
	private final ListView listView;

	OrderStatisticsDishListener(OrderStatisticsActivity orderStatisticsActivity,
			ListView listView) {
		activity = orderStatisticsActivity;
		this.listView = listView;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.info("----OrderStatisticsActivity", response.toString());
		try {
			if (!response.getString("RESULT_CODE").equals("0")) {
				Toast.makeText(activity.getApplicationContext(),
						response.getString("MSG"), Toast.LENGTH_SHORT).show();
			} else {
				JSONArray jsonArray = response.getJSONArray("RESULT");
				ArrayList<DishStatisticsEntity> dataList = new ArrayList<DishStatisticsEntity>();
				DishStatisticsEntity dataItem;
				JSONObject jsonObject;
				JSONObject commodity;
				// An empty RESULT array still reaches the adapter step, so the list is replaced by
				// an empty one.
				for (int i = 0; i < jsonArray.length(); i++) {
					dataItem = new DishStatisticsEntity();
					jsonObject = jsonArray.getJSONObject(i);
					dataItem.TODAYDISHSALESVOLUME = jsonObject
							.getInt("TODAYDISHSALESVOLUME");
					dataItem.PREVIOUSDISHSALESVOLUME = jsonObject
							.getInt("PREVIOUSDISHSALESVOLUME");
					commodity = jsonObject.getJSONObject("COMMODITY");
					dataItem.NAME = commodity.getString("NAME");
					// THUMBNAIL is the only optional field. When it is missing, the exception is
					// swallowed here and the item keeps the entity's default thumbnail. Any other
					// missing field aborts the whole loop.
					try {
						dataItem.THUMBNAIL = commodity.getString("THUMBNAIL");
					}catch(JSONException e) {
						e.printStackTrace();
					}
					dataList.add(dataItem);
				}
				DishStatisticsAdapter dishAdapter = new DishStatisticsAdapter(
						activity.getApplicationContext(), dataList);
				listView.setAdapter(dishAdapter);
			}

		} catch (JSONException e) {
			// The first bad element leads here, so no adapter is set and the list keeps what it
			// showed before.
			Toast.makeText(activity.getApplicationContext(), "返回数据格式不正确！",
					Toast.LENGTH_SHORT).show();
			Logger.info("----OrderStatisticsActivity", e.toString());
			e.printStackTrace();
		}
	}
}
