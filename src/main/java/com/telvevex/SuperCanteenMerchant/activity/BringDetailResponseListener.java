/*
 * Turns the JSON reply of the bring-detail order request into a status line and a list of dish
 * lines. A RESULT_CODE other than "0" only shows a no-data toast. Otherwise RESULT is read into an
 * OrderDetailEntity, and each DETAIL_LIST entry becomes a "name count份" line and adds price times
 * count to a running total; the status view and list view passed to the constructor are then
 * filled. A missing or mistyped field stops the parse before either view is touched and shows a
 * parse-error toast.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.entity.OrderDetailEntity;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BringDetailActivity的获取订单信息的请求响应监听器
 */
class BringDetailResponseListener implements Response.Listener<JSONObject> {
    final BringDetailActivity activity;
    final TextView statusView;
    final ListView listView;

    BringDetailResponseListener(BringDetailActivity activity, TextView statusView, ListView listView) {
        this.activity = activity;
        this.statusView = statusView;
        this.listView = listView;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.info("-----OrderDetailActivity", response.toString());
        try {
            if (!"0".equals(response.getString("RESULT_CODE")))
                Toast.makeText(activity.getApplicationContext(), "暂无数据",
                        Toast.LENGTH_SHORT).show();
            else {
                double totalPrice =0;
                List<String> arrayList = new ArrayList<>();
                OrderDetailEntity orderDetail = new OrderDetailEntity();
                JSONObject order = response.getJSONObject("RESULT");
                orderDetail.EXPIRE_TIME = order.getString("EXPIRE_TIME");
                orderDetail.AMOUNT = order.getDouble("AMOUNT");
                orderDetail.ORDER_ID = order.getString("ORDER_ID");
                orderDetail.detail_LISTs = new ArrayList<>();
                JSONArray detailList = order.getJSONArray("DETAIL_LIST");
                for (int i = 0; i < detailList.length(); i++) {
                    OrderDetailEntity.DETAIL_LIST detail_list = orderDetail.new DETAIL_LIST();
                    JSONObject detailJson = detailList.getJSONObject(i);
                    detail_list.COUNT = detailJson.getInt("COUNT");
                    detail_list.PRICE = detailJson.getDouble("PRICE");
                    detail_list.NAME = detailJson.getJSONObject("COMMODITY").getString("NAME");
                    arrayList.add(detail_list.NAME + " " + detail_list.COUNT + "份");
                    // The total is summed from the lines rather than read from AMOUNT: for
                    // example, 2 at 12.5 plus 1 at 8 gives 25.0 + 8.0 = 33.0.
                    totalPrice = detail_list.PRICE * detail_list.COUNT + totalPrice;
                }
                // The dish count is the number of DETAIL_LIST entries, not the sum of their COUNT
                // values, and the total prints as a double, so 33 shows as 33.0.
                statusView.setText(orderDetail.EXPIRE_TIME + "|共"
                        + detailList.length() + "个菜|" + "合计:" + totalPrice
                        + "元");
                // Each string is written into the R.id.name text view inside a
                // listview_bring_detail row.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        activity.getApplicationContext(),
                        R.layout.listview_bring_detail, R.id.name, arrayList);
                listView.setAdapter(adapter);
            }
        } catch (JSONException e) {
            Logger.info("----OrderDetailActivity", "返回值无法解析!!!");
            Toast.makeText(activity.getApplicationContext(), "返回值无法解析!!!",
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
