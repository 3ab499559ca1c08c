package com.telvevex.SuperCanteenMerchant.adapter;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley image cache that forwards to the adapter's CacheManager, so images are shared across
 * adapters.
 */
class StatisticsImageCache implements ImageLoader.ImageCache{
	final WaiterStatisticsAdapter adapter;
	
	StatisticsImageCache(final WaiterStatisticsAdapter adapter){
		this.adapter  = adapter;
	}
	
	@Override
	public Bitmap getBitmap(String url) {
		
		// Null means a miss in both the LRU and soft tiers, which makes Volley fetch the image.
		return adapter.cache.getBitmap(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		adapter.cache.putBitmap(url, bitmap);
	}

	
}
