/*
 * Turns one page of the order-list reply into entities and display rows for the all-orders screen.
 * The activity's loading flag sets the mode: when it is false, orders and orderMaps are cleared so
 * the page replaces them; when it is true, the page is appended. Each RESULT record becomes an
 * OrderListEntity with its detail lines, plus a map whose ORDER_ID entry is the meal name and the
 * order id. A new SimpleAdapter over orderMaps is then set on the list. mealType comes from the
 * constructor, so every row of one reply gets the same meal name.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.entity.OrderListEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *   订单列表响应监听器
 */
class OrderListResponseListener implements Response.Listener<JSONObject> {
    final AllOrdersActivity activity;
    final int mealType;

    OrderListResponseListener(AllOrdersActivity activity, int mealType) {
        this.activity = activity;
        this.mealType = mealType;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The refresh or load-more indicator is stopped first, before any parsing that could
        // throw.
        activity.orderList.onRefreshComplete();
        try {
            // A RESULT_CODE other than "0" shows a toast but does not stop the parsing below,
            // which still reads RESULT.
            if (!"0".equals(response.getString("RESULT_CODE")))
                Toast.makeText(activity.getApplicationContext(), "暂时无法查询!!",
                        Toast.LENGTH_SHORT).show();
            if (!activity.loading) {
                activity.orders.clear();
                activity.orderMaps.clear();
            }

            Logger.info("-----Listener", response.toString());
            JSONArray jsonArray = response.getJSONArray("RESULT");
            // 返回不足10条时不再允许加载更多
            activity.orderList.canLoadMore = jsonArray.length() >= 10;

            // Rows are rebuilt on a fresh load, or on a load-more that returned records. An empty
            // load-more page leaves the adapter as it is and only stops the indicator.
            if (!activity.loading || jsonArray.length() != 0) {
                Logger.infoObject("-----mListview.isLoadable", activity.orderList.canLoadMore);
                for (int i = 0; i < jsonArray.length(); i++) {
                    OrderListEntity orderListEntity = new OrderListEntity();
                    JSONObject rec = jsonArray.getJSONObject(i);
                    String mealName = null;
                    // A missing field throws here, and any records of this page read before it
                    // stay in orders and orderMaps.
                    orderListEntity.ORDER_ID = rec.getString("ORDER_ID");
                    orderListEntity.MERGE_PAY_ORDER_ID = rec
                            .getString("MERGE_PAY_ORDER_ID");
                    orderListEntity.AMOUNT = rec.getDouble("AMOUNT");
                    orderListEntity.REFUND = rec.getBoolean("REFUND");
                    orderListEntity.PERIOD = rec.getString("PERIOD");
                    orderListEntity.COLOR = rec.getString("COLOR");
                    orderListEntity.CONFIRM_TYPE = rec.getInt("CONFIRM_TYPE");
                    orderListEntity.ORDER_STATUS = rec
                            .getString("ORDER_STATUS");
                    orderListEntity.PAY_TYPE = rec.getString("PAY_TYPE");
                    orderListEntity.detail_LISTs = new ArrayList<>();
                    JSONArray detail_list = rec.getJSONArray("DETAIL_LIST");
                    for (int j = 0; j < detail_list.length(); j++) {
                        OrderListEntity.DETAIL_LIST detailList = orderListEntity.new DETAIL_LIST();
                        detailList.COUNT = detail_list.getJSONObject(j)
                                .getInt("COUNT");
                        detailList.PRICE = detail_list.getJSONObject(j)
                                .getDouble("PRICE");
                        orderListEntity.detail_LISTs.add(detailList);
                    }
                    activity.orders.add(orderListEntity);
                    Map<String, String> map = new HashMap<>();
                    // Meal types 0, 1 and 2 map to the breakfast, lunch and dinner names; any
                    // other value leaves mealName null.
                    switch (mealType) {
                        case 0:
                            mealName = "早餐";
                            break;
                        case 1:
                            mealName = "中餐";
                            break;
                        case 2:
                            mealName = "晚餐";
                            break;
                    }
                    map.put("ORDER_ID", mealName + ":" + orderListEntity.ORDER_ID);
                    // Only rows with a known meal name reach orderMaps, while orders takes every
                    // record.
                    if (mealName != null)
                        activity.orderMaps.add(map);
                }

                Logger.info("-----datalist", activity.orderMaps.toString());
                // A new adapter is built on every reply over the same orderMaps list, so pages
                // appended by load-more show together with the earlier rows.
                activity.adapter = new SimpleAdapter(activity
                        .getApplicationContext(), activity.orderMaps,
                        R.layout.listview_orders, new String[]{"ORDER_ID",
                        "info"}, new int[]{R.id.orderNumber,
                        R.id.orderInfo});
                activity.orderList.setAdapter(activity.adapter);
            } else activity.orderList.onRefreshComplete();
        } catch (JSONException e) {
            // The lists may have been cleared or partly filled: the shown adapter must hear of it.
            if (activity.adapter != null)
                activity.adapter.notifyDataSetChanged();
            // As after a network error, no load-more runs on from a list that failed to load.
            activity.orderList.canLoadMore = false;
            Toast
                    .makeText(activity.getApplicationContext(), "获取数据不对",
                            Toast.LENGTH_SHORT).show();
            Logger.info("-----onErrorResponse", e.toString());
            e.printStackTrace();
        }
    }
}
