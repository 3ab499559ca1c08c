/*
 * Receives the agreement web view's page events for AgreementDialog. Each notification callback
 * only prints an empty line to standard output, and URL loading is left to the WebView itself.
 */
package com.telvevex.SuperCanteenMerchant.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;

class AgreementWebViewListener implements WebViewEventListener {

    private final AgreementDialog dialog;

    AgreementWebViewListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        System.out.println();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        System.out.println();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        System.out.println();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returning false lets the WebView load the URL itself, so links followed in the agreement
        // page open in the same view.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        System.out.println();
    }

}
