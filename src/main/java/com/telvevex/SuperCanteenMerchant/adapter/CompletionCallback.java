/*
 * Run by RefundListAdapter.audit right after posting an audit request.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

public interface CompletionCallback {
    void onComplete();
}
