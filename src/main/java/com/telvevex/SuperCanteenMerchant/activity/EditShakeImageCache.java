/*
 * Gives the shake edit screen's Volley ImageLoader a cache backed by the activity's dataManager,
 * forwarding each get and put by url unchanged.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

class EditShakeImageCache implements ImageLoader.ImageCache {
    private final EditShakeActivity activity;

    EditShakeImageCache(EditShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap getBitmap(String url) {

        return activity.dataManager.getBitmap(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {

        activity.dataManager.putBitmap(url, bitmap);
    }

}
