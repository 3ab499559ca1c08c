/*
 * Searches schools as the user types. Each text change with non-blank content writes the trimmed
 * text into the shared params object under SCHOOL_NAME and posts it to the school query URL.
 * Because params is reused, it holds the most recent name sent, and SchoolListResponseListener
 * checks that name to drop stale replies.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学校名输入框文字监听
 */
class SchoolNameWatcher implements TextWatcher {
    final MerchantEnterName activity;
    /**
     * Reused for every query. Its SCHOOL_NAME entry is overwritten rather than rebuilt, and
     * response listeners read it back.
     */
    final JSONObject params;
    final RequestManager client;
    final SchoolListAdapter adapter;


    SchoolNameWatcher(MerchantEnterName activity,JSONObject params,RequestManager client,SchoolListAdapter adapter){
        this.activity = activity;
        this.params = params;
        this.client = client;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    // 查询输入框改变的值
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank or whitespace-only input sends nothing, so clearing the field keeps the last list
        // on screen.
        if(!"".equals(s.toString().trim())){
            try {
                params.put("SCHOOL_NAME", s.toString().trim());
            } catch (JSONException e1) {
                Logger.info("----jsonRequest",e1.toString());
                e1.printStackTrace();
            }

            // Each change sends its own request. Older replies are filtered out in the response
            // listener; they are not cancelled here.
            client.postJson(activity.getString(R.string.url_school_query), params,
                    new SchoolListResponseListener(this),new SchoolListErrorListener(this));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
