/*
 * Turns a history-orders JSON reply into list rows. It closes the loading dialog and ends the
 * refresh, clears both lists on a fresh load (loading false), and parses RESULT. Each entry
 * becomes an OrderListEntity in orders and, for a known meal period, a label/info map in records;
 * the adapter is then rebuilt. TOTAL_PAGES sets totalCount, which the load-more listener compares
 * with page, and canLoadMore is set from the batch size.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.adapter.OrderListAdapter;
import com.telvevex.SuperCanteenMerchant.entity.OrderListEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HistoryOrdersResponseListener implements Response.Listener<JSONObject> {
    final HistoryOrdersActivity activity;

    HistoryOrdersResponseListener(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.listView.onRefreshComplete();
        try {
            // A non-zero RESULT_CODE only shows a toast; parsing still continues, and a reply
            // without RESULT then throws into the catch below.
            if (!"0".equals(response.getString("RESULT_CODE"))) {
                Toast.makeText(activity.getApplicationContext(), "暂时无法查询!!", Toast.LENGTH_SHORT).show();
            }
            // When loading is true (a load-more), earlier rows are kept and the new page is
            // appended after them.
            if (!activity.loading) {
                activity.orders.clear();
                activity.records.clear();
            }
            Logger.info("-----Listener", response.toString());
            JSONArray jsonOrders = response.getJSONArray("RESULT");
            // 获取到的数据比请求页大小小，说明已经没有更多数据
            activity.listView.canLoadMore = jsonOrders.length() >= 20;
            // An empty load-more page leaves the lists, the adapter and totalCount untouched.
            if (activity.loading && jsonOrders.length() == 0) {
                activity.listView.onRefreshComplete();
            } else {
                activity.totalCount = response.getInt("TOTAL_PAGES");
                Logger.infoObject("-----mListview.isLoadable", activity.listView.canLoadMore);
                for (int i = 0; i < jsonOrders.length(); i++) {
                    OrderListEntity order = new OrderListEntity();

                    JSONObject json = jsonOrders.getJSONObject(i);
                    // A missing ORDER_ID falls back to an empty id so the order is still kept; any
                    // other missing field throws and abandons the rest of the page.
                    try {
                        order.ORDER_ID = json.getString("ORDER_ID");
                    } catch (JSONException ee) {
                        ee.printStackTrace();
                        order.ORDER_ID = "";
                    }
                    order.UPDATE_TIME = json.getString("UPDATE_TIME");
                    order.AMOUNT = json.getDouble("AMOUNT");
                    order.REFUND = json.getBoolean("REFUND");
                    order.PERIOD = json.getString("PERIOD");
                    order.COLOR = json.getString("COLOR");
                    order.CONFIRM_TYPE = json.getInt("CONFIRM_TYPE");
                    order.ORDER_STATUS = json.getString("ORDER_STATUS");
                    order.PAY_TYPE = json.getString("PAY_TYPE");
                    order.CONFIRM_TYPE = json.getInt("CONFIRM_TYPE");
                    order.handle = json.getInt("HANDLE");
                    try {

                        // A missing USER object or MSISDN gives phone "0", which then appears in
                        // the row's info text.
                        order.phoneNumber = json.getJSONObject("USER").getString("MSISDN");
                    } catch (JSONException ee) {
                        ee.printStackTrace();
                        order.phoneNumber = "0";
                    }
                    order.detail_LISTs = new ArrayList<>();
                    JSONArray jsonDetails = json.getJSONArray("DETAIL_LIST");
                    for (int j = 0; j < jsonDetails.length(); j++) {
                        // DETAIL_LIST is an inner class, so each detail is created through its
                        // owning order instance.
                        OrderListEntity.DETAIL_LIST details = order.new DETAIL_LIST();
                        details.COUNT = jsonDetails.getJSONObject(j).getInt("COUNT");
                        details.PRICE = jsonDetails.getJSONObject(j).getDouble("PRICE");
                        order.detail_LISTs.add(details);
                    }
                    // Every parsed order is added to orders, but its record is added to records
                    // only when the period letter is recognised.
                    activity.orders.add(order);
                    Map<String, String> record = new HashMap<>();
                    String periodString = null;
                    // The first letter of PERIOD picks the meal label: B for breakfast, L for
                    // lunch, S for supper. Any other letter leaves periodString null, and that
                    // record is then not added.
                    switch(order.PERIOD.charAt(0)){
                        case 'B':
                            periodString = "早餐";
                            break;
                        case 'L':
                            periodString = "中餐";
                            break;
                        case 'S':
                            periodString = "晚餐";
                            break;
                    }
                    // The row label is the meal name, a colon and the id; for PERIOD "L" and
                    // ORDER_ID "1001" it is the lunch text followed by ":1001".
                    record.put("ORDER_ID", periodString + ":" + order.ORDER_ID);
                    record.put("CONFIRM_TYPE",order.CONFIRM_TYPE + "");
                    record.put("handle", order.handle+"");
                    // Characters 11 to 15 are the HH:mm part of a time laid out as yyyy-MM-dd
                    // HH:mm:ss, so the info reads like "08:35" plus the picked-up text, "|" and
                    // the phone.
                    String msg = order.UPDATE_TIME.substring(11,16) + "已领餐|"+order.phoneNumber;
                    record.put("info",msg);
                    if(periodString!=null)activity.records.add(record);
                }
                Logger.info("-----datalist", activity.records.toString());
                // A new adapter is built over the whole records list on each successful reply and
                // set on the list view.
                activity.adapter = new OrderListAdapter(activity.getApplicationContext(), activity.records);
                activity.listView.setAdapter(activity.adapter);
            }
        } catch (JSONException e) {
            // The lists may have been cleared or partly filled: the shown adapter must hear of it.
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
            Toast.makeText(activity.getApplicationContext(), "获取数据不对", Toast.LENGTH_SHORT).show();
            Logger.info("-----onErrorResponse", e.toString());
            e.printStackTrace();
        }
    }
}
