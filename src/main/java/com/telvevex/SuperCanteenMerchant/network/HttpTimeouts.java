package com.telvevex.SuperCanteenMerchant.network;

import com.loopj.android.http.AsyncHttpClient;
import com.telvevex.SuperCanteenMerchant.util.reflect.FieldAccessor;

import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpTimeouts {
    /**
     *
     * @param client the HttpClient object.
     * @param time the timeout time to set, values lower than 1000 are replaced by 10000
     */
    public static final void setTimeout(AsyncHttpClient client, int time) {
        // Times are in milliseconds and set both the connection-manager wait and the socket read
        // timeout. For example, 500 becomes 10000 and 1000 is kept.
        if (time < 1000) {
            time = 10000;
        }

        // If the field is absent, the client keeps its old timeouts and only a stack trace is
        // printed.
        try {
            // read the client's private "httpClient" field by reflection
            DefaultHttpClient httpClient = (DefaultHttpClient) FieldAccessor.of("httpClient", AsyncHttpClient.class, DefaultHttpClient.class)
                    .get(client, new Object());
            HttpParams globalParams = httpClient.getParams();
            ConnManagerParams.setTimeout(globalParams, time);
            HttpConnectionParams.setSoTimeout(globalParams, time);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

    }
}
