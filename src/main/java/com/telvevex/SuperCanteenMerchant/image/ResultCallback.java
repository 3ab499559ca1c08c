package com.telvevex.SuperCanteenMerchant.image;

/**
 * The http result callback handler interface.
 */
public interface ResultCallback {
    /**
     * The http result callback handler.
     * @param result the result, 0:fail, 1:success.
     */
    void onResult(int result, String url);

}
