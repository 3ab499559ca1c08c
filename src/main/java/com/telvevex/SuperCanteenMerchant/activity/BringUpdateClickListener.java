/*
 * Sends the update for a bring task when the button is clicked. It posts a JSON body holding
 * TASKID, taken from the entity, to the url_bring_update address through the activity's
 * httpRequester. The reply goes to BringUpdateResponseListener and a failure goes to
 * BringUpdateErrorListener; both reach the activity through this listener, which they keep as
 * their parent.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.entity.BringEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BringDetailActivity的修改订单按钮监听器
 */
class BringUpdateClickListener implements View.OnClickListener {
    final BringDetailActivity activity;
    final BringEntity entity;

    BringUpdateClickListener(BringDetailActivity activity, BringEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        JSONObject params = null;
        try {
            params = new JSONObject().put("TASKID", this.entity.TASK_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response.Listener<JSONObject> listener = new BringUpdateResponseListener(this);
        ErrorListener errorListener = new BringUpdateErrorListener(this);
        activity.httpRequester.postJson(activity.getString(R.string.url_bring_update), params, listener, errorListener);
    }
}
