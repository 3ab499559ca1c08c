/*
 * Fills the order-detail screen from the JSON reply: the user's phone number, the remark text, a
 * summary line and a list of dishes with their counts. On RESULT_CODE "0", each DETAIL_LIST entry
 * becomes a name/number map. Any other code shows a no-data toast and returns before any adapter
 * is set. A parse failure shows an error toast but the code still continues, so the list shows
 * whatever rows were read before the failure.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 封装成JSONObject类型 打电话 预约响应返回联系方法
 * 
 */
class OrderDetailResponseListener implements Response.Listener<JSONObject> {

	private final OrderDetailActivity activity;

	OrderDetailResponseListener(OrderDetailActivity orderDetailActivity) {
		activity = orderDetailActivity;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.info("-----OrderDetailActivity", response.toString());
		
		// 使用simpleAdapter加入显示参数,在菜单详情中的现实
		ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
		try {
			// 返回值为0，数据获取成功
			if ("0".equals(response.getString("RESULT_CODE"))) {
				JSONObject result = response.getJSONObject("RESULT");

				// 联系电话

				try {
					JSONObject user = result.getJSONObject("USER");
					activity.phoneNumber = user.getString("MSISDN");

				} catch (JSONException e) {
					e.printStackTrace();
					// A missing USER or MSISDN leaves an empty phone number instead of stopping
					// the whole reply.
					activity.phoneNumber = "";
				}

				// 备注信息
				try {
					activity.remarkView.setText("" + result.getString("LEAVE_WORDS"));
				} catch (Exception e) {
					// Any failure to read LEAVE_WORDS shows a fixed placeholder text instead.
					activity.remarkView.setText("无");
					e.printStackTrace();
				}

				// 日期
				String dateString = result.getString("UPDATE_TIME").substring(
						0, 10);
				// 菜品列表：（字段1:名字，字段2:数量）
				JSONArray itemList = result.getJSONArray("DETAIL_LIST");
				HashMap<String, String> oneItem = null;
				// totalNumber sums COUNT over the lines, so counts of 2 and 3 give 5 dishes, while
				// the money in the summary is AMOUNT from the reply and is not recomputed.
				int totalNumber = 0;
				for (int i = 0; i < itemList.length(); i++) {
					JSONObject object = itemList.getJSONObject(i);
					oneItem = new HashMap<String, String>();
					oneItem.put("name",
							object.getJSONObject("COMMODITY").getString("NAME"));
					totalNumber += object.getInt("COUNT");
					oneItem.put("number", "" + object.getInt("COUNT") + "份");
					dataList.add(oneItem);
				}
				// 总信息
				activity.totalInfoView.setText(dateString + "|" + "共" + totalNumber
						+ "个菜|" + "合计" + result.getDouble("AMOUNT") + "元");
			} else {
				Toast.makeText(activity.getApplicationContext(), "暂无数据",
						Toast.LENGTH_SHORT).show();
				return;
			}

		} catch (JSONException e) {
			Logger.info("----OrderDetailActivity",
					"返回值无法解析!!!");
			Toast.makeText(activity.getApplicationContext(), "返回值无法解析!!!",
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		// The keys name and number are bound, in order, to R.id.name and R.id.number in each
		// listview_bring_detail row.
		String[] key_values = new String[] { "name", "number" };
		int[] text_id_group = new int[] { R.id.name, R.id.number };
		SimpleAdapter simpleAdapter = new SimpleAdapter(
				activity.getApplicationContext(), dataList,
				R.layout.listview_bring_detail, key_values, text_id_group);
		Logger.info("------simpleAdapter", "" + simpleAdapter);
		Logger.info("------mListView", "" + activity.orderListView);
		// The adapter is set only when the activity holds its list view.
		if(activity.orderListView != null){
			activity.orderListView.setAdapter(simpleAdapter);
		}
	}
}
