package com.telvevex.SuperCanteenMerchant.adapter;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

//DishStatisticsAdapter内部使用的缓存图片加载帮助类
class DishImageCache implements ImageLoader.ImageCache {
    final DishStatisticsAdapter adapter;

    DishImageCache(DishStatisticsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return adapter.cache.getBitmap(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        adapter.cache.putBitmap(url, bitmap);
    }
}
