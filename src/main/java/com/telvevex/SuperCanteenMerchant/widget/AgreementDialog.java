/*
 * Shows a dialog that loads the merchant agreement page into a SimpleWebView. Because it is not
 * cancelable, the back key and outside touches do not close it, and the confirm button dismisses
 * it through DismissDialogListener.
 */
package com.telvevex.SuperCanteenMerchant.widget;

import android.app.Dialog;
import android.content.Context;

import com.telvevex.SuperCanteenMerchant.R;

public class AgreementDialog extends Dialog {

    private SimpleWebView webView;

    private Context context;

    public AgreementDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.simple_webview_layout);
        setCancelable(false);
        this.context = context;
        initContent();
    }

    private void initContent() {

        findViewById(R.id.confirm).setOnClickListener(new DismissDialogListener(this));
        webView = (SimpleWebView) findViewById(R.id.webview);
        webView.setOnWebViewEventListener(new AgreementWebViewListener(this));
        // The page URL is the http_address string resource with the agreement path appended.
        webView.loadUrl(context.getString(R.string.http_address) + "/agreement/loadMerchantAgreeMent.action");
    }
}
