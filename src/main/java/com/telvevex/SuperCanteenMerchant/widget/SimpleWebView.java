/*
 * Configures a WebView for server pages. Outside the layout editor, each constructor turns on
 * cookies, JavaScript, DOM storage and databases, disables zoom and cache use for loads, and
 * installs this package's WebViewClient and WebChromeClient. Those clients read eventListener on
 * every callback, so a listener set with setOnWebViewEventListener after construction still
 * receives later page events.
 */
package com.telvevex.SuperCanteenMerchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * <p>简单WebView控件</p>
 *
 **/
public class SimpleWebView extends WebView {

    /**
     * Package-private so both clients can read it. It is null until setOnWebViewEventListener
     * runs, and each client checks for null before forwarding.
     */
    WebViewEventListener eventListener = null;

    /**
     * <p>Create a new SimpleWebView instance<p>
     *
     * @param context context
     */
    public SimpleWebView(Context context) {
        super(context);
        // The layout editor preview reports isInEditMode true, so there the view is shown without
        // settings, cookies or clients.
        if (this.isInEditMode() == false)
            initWebSettings(context);
    }

    /**
     * <p>Create a new SimpleWebView instance<p>
     *
     * @param context context
     * @param attrs   attribute set
     */
    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (this.isInEditMode() == false)
            initWebSettings(context);
    }

    /**
     * <p>Create a new SimpleWebView instance<p>
     *
     * @param context  context
     * @param attrs    attribute set
     * @param defStyle style
     */
    public SimpleWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (this.isInEditMode() == false)
            initWebSettings(context);
    }

    private void initWebSettings(Context context) {

        // CookieManager is a process-wide singleton, so this turns on cookie acceptance for every
        // WebView in the app.
        CookieManager.getInstance().setAcceptCookie(true);

        final WebSettings settings = getSettings();

        settings.setJavaScriptEnabled(true);

        settings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each load skip the cache and fetch from the network, even though the
        // app cache is enabled above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);

        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setBuiltInZoomControls(false);
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setSupportZoom(false);

        requestFocus();

        // Both clients receive this view so they can look up eventListener at the time of each
        // callback.
        setWebViewClient(new WebViewClientForWebView(this));
        setWebChromeClient(new WebChromeClientForWebView(this));
    }

    /**
     * <p>Set Event Listener</p>
     *
     * @param listener WebViewEventListener
     */
    public void setOnWebViewEventListener(WebViewEventListener listener) {
        eventListener = listener;
    }
}
