/*
 * Sends requests relative to the server base address through one Volley queue per instance, either
 * as form fields or as JSON. Each request is tagged so that cancelAll can drop them all together.
 */
package com.telvevex.SuperCanteenMerchant.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.telvevex.SuperCanteenMerchant.R;

import java.util.Map;

import org.json.JSONObject;

public class RequestManager {

    /**
     * Created in the constructor; both post methods use it without a null check.
     */
    private RequestQueue requestQueue;

    private Context context = null;

    private String tag = "--------Volley";

    /**
     * Timeout in milliseconds applied only to postJson; form posts keep Volley's default retry
     * policy.
     */
    private int timeout = 10000;

    public RequestManager(Context context, QueryParams params) {
        this.context = context;
        //初始化请求队列
        requestQueue = Volley.newRequestQueue(context);
        baseUrl = context.getString(R.string.http_address, "utf-8");
    }

    /**
     * 取消所有请求
     */
    public void cancelAll() {
        if (requestQueue != null) {
            // Cancels queued and in-flight requests that carry the tag set in both post methods;
            // Volley then delivers no response to their listeners.
            requestQueue.cancelAll("VolleyTag");
        }
    }

    private String baseUrl;

    public void postForm(String api, Response.Listener<String> listener, Response.ErrorListener errorListener, Map<String, String> map) {
        FormPostRequest request = new FormPostRequest(this, Request.Method.POST, baseUrl + api, listener, errorListener, map);
        request.setTag("VolleyTag");

        requestQueue.add(request);
    }

    public void postJson(String api, JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // With a non-null json body Volley sends this request as a POST; a null json makes it a
        // GET.
        JsonObjectRequest request = new JsonObjectRequest(baseUrl + api, json, listener, errorListener);
        request.setTag("VolleyTag");

        // Zero retries with a multiplier of 1.0 gives a single attempt, which fails if no reply
        // arrives within 10000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(timeout, 0, 1.0f);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }
}
