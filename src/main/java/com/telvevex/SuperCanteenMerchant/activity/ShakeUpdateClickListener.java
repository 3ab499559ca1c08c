/*
 * Checks the shake-promotion form for a dish and, if valid, sends the new price and count to the
 * server as JSON. The price must be a number below the dish's original PRICE in entity, and the
 * count a whole number above zero. The body nests MERCHANTGID, SHAKE_PRICE, INVENTORY and DISH_ID
 * under SHAKESETTING. The reply goes to ShakeUpdateResponseListener or ShakeUpdateErrorListener,
 * which reach the screen through this object's activity field.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.entity.ShakeListEntity;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改活动确定按钮点击监听
 */
class ShakeUpdateClickListener implements View.OnClickListener {
    /**
     * Package-visible so the response and error listeners can show toasts and close the screen
     * through it.
     */
    final EditShakeActivity activity;
    private final EditText priceEdit;
    private final EditText countEdit;
    private final ShakeListEntity entity;

    ShakeUpdateClickListener(EditShakeActivity activity, EditText priceEdit, EditText countEdit,
                             ShakeListEntity entity) {
        this.activity = activity;
        this.priceEdit = priceEdit;
        this.countEdit = countEdit;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {

        String priceString = priceEdit.getText().toString().trim();
        String countString = countEdit.getText().toString().trim();

        // Checks run in order: price given, count given, count a whole number above 0, price a
        // number below the dish's original price; the first failure shows its toast and stops.
        if ("".equals(priceString)) {

            Toast.makeText(activity.getApplicationContext(), "请输入活动价格！！", Toast.LENGTH_SHORT).show();

        } else {

            if ("".equals(countString)) {

                Toast.makeText(activity.getApplicationContext(), "请输入数量！！", Toast.LENGTH_SHORT).show();

            } else {

                int count;
                try {
                    // Text outside the int range, such as 3000000000, also throws here and gets
                    // the format toast; apart from that, the count has no upper limit.
                    count = Integer.parseInt(countString);
                } catch (NumberFormatException e) {
                    Toast.makeText(activity.getApplicationContext(), "数量格式不正确！！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (count <= 0) {

                    Toast.makeText(activity.getApplicationContext(), "数量要大于0呀！！", Toast.LENGTH_SHORT)
                            .show();

                } else {

                    float priceFloat;
                    try {
                        priceFloat = Float.parseFloat(priceString);
                    } catch (NumberFormatException e) {
                        Toast.makeText(activity.getApplicationContext(), "价格格式不正确！！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A price equal to the original is refused too, so 10 against a PRICE of 10
                    // fails while 9.99 passes.
                    if (priceFloat >= entity.PRICE) {

                        Toast.makeText(activity.getApplicationContext(), "活动价格要小于原价！", Toast
                                .LENGTH_SHORT).show();

                    } else {

                        // Rounds to two decimals. Math.round gives an int, and the cast makes the
                        // division by 100 a float division, so 9.876 becomes 987.6, then 988, then
                        // 9.88.
                        float price = (float) Math.round(priceFloat * 100) / 100;

                        // 摇一摇修改数据参数
                        JSONObject paramsShake = new JSONObject();
                        JSONObject jsonParams = new JSONObject();
                        try {

                            // The merchant id comes from the "login" shared preferences under
                            // "merchantID"; if it was never stored, 0 is sent.
                            paramsShake.put("MERCHANTGID", activity.getSharedPreferences
                                    ("login", Context.MODE_PRIVATE).getInt("merchantID", 0));
                            paramsShake.put("SHAKE_PRICE", price);
                            // The count is parsed again from the same text, so it equals count
                            // above.
                            paramsShake.put("INVENTORY", Integer.parseInt(countString));
                            paramsShake.put("DISH_ID", entity.DISH_ID);
                            jsonParams.put("SHAKESETTING", paramsShake);

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                        Response.Listener<JSONObject> listener = new ShakeUpdateResponseListener(this);
                        Response.ErrorListener errorListener = new ShakeUpdateErrorListener(this);
                        // 返回值处理
                        Logger.info("----EditShakeActivity--json", jsonParams.toString());
                        RequestManager requestManager = new RequestManager(activity, null);
                        // The url comes from the url_shake_update string resource. Nothing else
                        // happens here, so the screen stays open until one of the listeners acts.
                        requestManager.postJson(activity.getResources()
                                        .getString(R.string.url_shake_update), jsonParams, listener,
                                errorListener);
                    }
                }
            }
        }
    }
}
