/*
 * Process-wide map from URL to softly referenced bitmaps, reached through one lazily created
 * instance. The garbage collector may clear a bitmap under memory pressure, and getBitmap then
 * returns null, as for a URL never stored.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * softCache单例化
 *
 */
public class SoftBitmapCache {
    private static SoftBitmapCache instance;
    private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<>();

    private SoftBitmapCache() {
    }

    public static SoftBitmapCache getInstance() {
        if (instance == null) {
            instance = new SoftBitmapCache();
        }
        return instance;
    }

    public Bitmap getBitmap(String url) {
        SoftReference<Bitmap> reference = cache.get(url);
        return reference != null ? reference.get() : null;
    }

    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, new SoftReference<>(bitmap));
    }

    /**
     * Returns the removed reference, or null if the URL had none.
     */
    public SoftReference<Bitmap> removeBitmap(String url) {
        return cache.remove(url);
    }
}
