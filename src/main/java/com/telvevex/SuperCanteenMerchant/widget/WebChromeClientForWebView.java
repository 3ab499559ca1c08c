/*
 * Forwards page load progress to the SimpleWebView's current eventListener and then to the default
 * WebChromeClient handling. Custom-view requests go straight to the default.
 */
package com.telvevex.SuperCanteenMerchant.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * <p>WebChromeClientForWebView</p>
 *
 **/
class WebChromeClientForWebView extends WebChromeClient {

    final SimpleWebView webView;

    /**
     * <p>Create a new WebChromeClientForWebView instance<p>
     *
     * @param simpleWebView
     */
    WebChromeClientForWebView(SimpleWebView simpleWebView) {

        this.webView = simpleWebView;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.webkit.WebChromeClient#onProgressChanged(android.webkit.WebView, int)
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // The listener is read on each call, so one set or replaced after setup receives the later
        // progress values, which run from 0 to 100.
        if (webView.eventListener != null) {
            webView.eventListener.onProgressChanged(view, newProgress);
        }

        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {

        super.onShowCustomView(view, callback);
    }
}
