/*
 * Lists the page events a SimpleWebView passes on: progress arrives through
 * WebChromeClientForWebView and the other four through WebViewClientForWebView.
 */
package com.telvevex.SuperCanteenMerchant.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * <p>WebViewEventListener</p>
 *
 **/
public interface WebViewEventListener {

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageFinished(WebView view, String url);

}
