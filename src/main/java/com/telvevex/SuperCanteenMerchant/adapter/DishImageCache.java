package com.telvevex.SuperCanteenMerchant.adapter;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

//DishStatisticsAdapter内部使用的缓存图片加载帮助类
/**
 * Also the Volley image cache for the dish list. Both adapters build it before their constructor
 * sets their cache field, so the shared CacheManager is looked up at call time.
 */
class DishImageCache implements ImageLoader.ImageCache {

    DishImageCache(DishStatisticsAdapter adapter) {
    }

    DishImageCache(final DishListAdapter adapter) {
    }

    @Override
    public Bitmap getBitmap(String url) {
        return CacheManager.getInstance().getBitmap(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        CacheManager.getInstance().putBitmap(url, bitmap);
    }
}
