/*
 * Callback contract for an HTTP exchange on Apache HttpResponse. It has lifecycle hooks for start,
 * redirect, retry, byte progress, finish and cancel, and handlers that take either a raw response
 * or a failure with status, headers, body and error. Implementations also report whether they are
 * finished or cancelled.
 */
package com.download.net;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public  interface ResponseListener {
        public abstract void handleFailure(
                        ResponseListener lListener, HttpResponse response);

        public abstract boolean isFinished();

        public abstract void onStart();

        public abstract void onRedirect(URI destUri);

        public abstract void onFinish();

        public abstract void onCancel();

        public abstract void onRetry(int retryNo);

        public abstract void onResponse(HttpResponse response);

        public abstract void onHeaders(Header[] headers);

        public abstract void onFailure( int statusCode, Header[] headers, byte[] responseBody, Throwable error);

        public abstract void onProgress( long currentLength, long totalLength);

        public abstract void handleResponse(ResponseListener listener,
                        HttpResponse response);

        public abstract boolean isCancelled();
}
