/*
 * Parses a bring-list response into BringEntity objects on BringFragment's shared bringList and
 * binds them to its listView. The list is cleared first, so each response replaces the previous
 * contents rather than appending to them. A non-empty result gets a fresh adapter. An empty array
 * or any parse failure shows a no-data toast and refreshes whatever adapter is already set, which
 * then shows the now-empty list.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.telvevex.SuperCanteenMerchant.adapter.BringListAdapter;
import com.telvevex.SuperCanteenMerchant.entity.BringEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills bringList from the RESULT array and shows it. position is handed to BringListAdapter as its
 * mode, which the adapter stores but does not read.
 */
class BringListListener implements Listener<JSONObject> {
	final BringFragment fragment;
	final int position;
	BringListListener(BringFragment fragment,int position){
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onResponse(JSONObject response) {
		fragment.bringList.clear();
		Logger.info("-----Listener", response.toString());
		JSONArray array;
		try {
			// A missing RESULT key, or any missing or mistyped field below, throws JSONException
			// and abandons the whole batch, not just the bad entry, because the catch clears the
			// list.
			array = response.getJSONArray("RESULT");
			for (int index = 0; index < array.length(); index++) {
				BringEntity entity = new BringEntity();
				JSONObject bring = array.getJSONObject(index);
				entity.ORDER_ID = bring.getString("ORDER_ID");
				entity.ADDRESS = bring.getString("ADDRESS");
				entity.UPDATE_TIME = bring.getString("UPDATE_TIME");
				entity.END_TIME=bring.getString("END_TIME");
				entity.START_TIME = bring.getString("START_TIME");
				entity.TASK_ID = bring.getString("TASK_ID");
				entity.STATUS = bring.getString("STATUS");
				entity.MSISDN = bring.getString("MSISDN");
				// FEE is read as an int, while AMOUNT is kept as a double in total.
				entity.FEE = bring.getInt("FEE");
				entity.total = bring.getDouble("AMOUNT");
				fragment.bringList.add(entity);
			}
			if (fragment.bringList.size() > 0) {
				// A new adapter is built on every non-empty response rather than refreshing the
				// old one.
				fragment.adapter = new BringListAdapter(position, fragment.activity, fragment.bringList);
				fragment.listView.setAdapter(fragment.adapter);
			} else {
				Toast.makeText(fragment.activity, "暂无数据！！", Toast.LENGTH_SHORT).show();
				fragment.bringList.clear();
				if (null != fragment.adapter)
					fragment.adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			Toast.makeText(fragment.activity, "暂无数据！！", Toast.LENGTH_SHORT).show();
			fragment.bringList.clear();
			if (null != fragment.adapter)
				fragment.adapter.notifyDataSetChanged();
			Logger.info("-----onErrorResponse", e.toString());
			e.printStackTrace();
		}

	}

}
