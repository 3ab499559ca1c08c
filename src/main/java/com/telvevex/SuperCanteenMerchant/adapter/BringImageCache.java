/*
 * Volley image cache for BringListAdapter: every get and put goes to the adapter's cache field,
 * which its constructor sets before the ImageLoader can use it.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

//BringListAdapter内部使用的缓存图片加载帮助类
class BringImageCache implements ImageLoader.ImageCache {
    final BringListAdapter host;

    BringImageCache(BringListAdapter host) {
        this.host = host;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return host.cache.getBitmap(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        host.cache.putBitmap(url, bitmap);
    }
}
