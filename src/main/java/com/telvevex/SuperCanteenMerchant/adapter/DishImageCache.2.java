package com.telvevex.SuperCanteenMerchant.adapter;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley image cache for the dish list, delegating to the adapter's shared CacheManager.
 */
class DishImageCache implements ImageLoader.ImageCache{
	final DishListAdapter adapter;
	
	DishImageCache(final DishListAdapter adapter){
		this.adapter  = adapter;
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
