package com.telvevex.SuperCanteenMerchant.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * <p>WebViewClientForWebView</p>
 *
 **/
class WebViewClientForWebView extends WebViewClient {

    final SimpleWebView webView;

    /**
     * <p>WebViewClientForWebView</p>
     *
     * @param simpleWebView
     */
    WebViewClientForWebView(SimpleWebView simpleWebView) {
        this.webView = simpleWebView;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
     */
    @Override
    public void onPageFinished(WebView view, String url) {

        if (webView.eventListener != null) {
            webView.eventListener.onPageFinished(view, url);
        }

        super.onPageFinished(view, url);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        if (webView.eventListener != null) {
            webView.eventListener.onPageStarted(view, url, favicon);
        }

        super.onPageStarted(view, url, favicon);
    }

    /**
     * Errors go only to the listener; the superclass is not called.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        if (webView.eventListener != null) {
            webView.eventListener.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * With a listener set, its answer decides whether the WebView loads the URL itself. Without
     * one, the URL is loaded in this same view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (webView.eventListener != null) {

            return webView.eventListener.shouldOverrideUrlLoading(view, url);
        } else {

            webView.loadUrl(url);
        }

        return true;
    }

}
