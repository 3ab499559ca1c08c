/*
 * Backs the store edit screen's Volley ImageLoader with the activity's dataManager, forwarding
 * every bitmap lookup and store by url. A null from getBitmap makes the loader fetch the image.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

/**
 * 编辑店铺页面图片缓存对象
 */
class EditStoreImageCache implements ImageLoader.ImageCache {

    private final EditStoreActivity activity;

    EditStoreImageCache(EditStoreActivity activity) {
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
