/*
 * Handles a successful dish statistics reply for StatisticsFragment. It closes the loading dialog,
 * ends the pull refresh and empties both of the fragment's lists, then rebuilds dishSales from the
 * RESULT array and binds it to the list view. When RESULT, COMMODITY or NAME is missing, a
 * JSONException ends parsing, a short toast is shown, and the list is cleared if an adapter
 * exists.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.adapter.WaiterStatisticsAdapter;
import com.telvevex.SuperCanteenMerchant.entity.DishSaleStatisticsEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DishSaleResponseListener implements Response.Listener<JSONObject> {

	final StatisticsFragment fragment;
	
	DishSaleResponseListener(StatisticsFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (fragment.loadingDialog.isShowing())
			fragment.loadingDialog.dismiss();
		fragment.listView.onRefreshComplete();
		// Both lists are emptied, but only dishSales is refilled, so orderStatistics stays empty
		// after this reply.
		fragment.dishSales.clear();
		fragment.orderStatistics.clear();
		try {
			JSONArray orderSales = response.getJSONArray("RESULT");
			for (int i = 0; i < orderSales.length(); i++) {
				JSONObject order = orderSales.getJSONObject(i);
				DishSaleStatisticsEntity orderSale = new DishSaleStatisticsEntity();

				// COMMODITY and NAME are required: if either is missing, the outer catch runs and
				// the remaining rows are skipped.
				JSONObject commodity = order.getJSONObject("COMMODITY");
				// THUMBNAIL is optional; when it is missing, imageUrl keeps its default and the
				// row is still added.
				try {
					orderSale.imageUrl = commodity.getString("THUMBNAIL");
				} catch (JSONException exception) {
					exception.printStackTrace();
				}
				orderSale.name = commodity.getString("NAME");
				try{
					// Each wait count is optional and is caught on its own, so one missing count
					// does not drop the other.
					orderSale.todayWaitSale = order.getInt("TODAYNORECEIVE");
				}catch(JSONException exception){
					exception.printStackTrace();
				}
				try {					
					orderSale.tomorrowWaitSale = order
							.getInt("TOMORROWNORECEIVE");
				} catch (JSONException exception) {
					exception.printStackTrace();
				}

				fragment.dishSales.add(orderSale);
			}
			// The adapter is created once around the dishSales list itself, so later replies only
			// refill that list and notify the adapter.
			if (fragment.statisticsAdapter == null) {
				fragment.statisticsAdapter = new WaiterStatisticsAdapter(
						fragment.getActivity(), fragment.dishSales);
				fragment.listView.setAdapter(fragment.statisticsAdapter);
			} else {
				fragment.listView.setAdapter(fragment.statisticsAdapter);
				fragment.statisticsAdapter.notifyDataSetChanged();	
			}

		} catch (JSONException e) {
			Toast.makeText(fragment.activity, "暂无数据！！", Toast.LENGTH_SHORT).show();
			// Without an adapter, rows parsed before the failure stay in dishSales, but nothing is
			// shown.
			if(fragment.statisticsAdapter!=null){
				fragment.dishSales.clear();
				fragment.statisticsAdapter.notifyDataSetChanged();
			}
			Logger.info("-----onErrorResponse", e.toString());
			e.printStackTrace();
		}
	}

}
