/*
 * Lets a Volley ImageLoader on the dish edit screen keep bitmaps in the activity's dataManager,
 * forwarding each lookup and store by url unchanged.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

/**
 * 编辑菜品页面图片缓存
 */
class EditDishesImageCache implements ImageLoader.ImageCache {
    private final EditDishesActivity activity;

    EditDishesImageCache(EditDishesActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap getBitmap(String url) {
        // If this returns null, the ImageLoader treats the url as not cached and fetches the
        // image.
        return activity.dataManager.getBitmap(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        activity.dataManager.putBitmap(url, bitmap);
    }
}
