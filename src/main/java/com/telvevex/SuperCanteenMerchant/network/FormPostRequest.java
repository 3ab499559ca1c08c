/*
 * A Volley string request that sends a caller's map as form fields. getParams hands the map to
 * Volley, which encodes it into the POST body; headers stay at Volley's defaults.
 */
package com.telvevex.SuperCanteenMerchant.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class FormPostRequest extends StringRequest {

    final RequestManager manager;
    final Map params;

    FormPostRequest(RequestManager requestManager, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map<String, String> map) {
        super(method, url, listener, errorListener);
        manager = requestManager;
        params = map;
    }

    @Override
   public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

}
