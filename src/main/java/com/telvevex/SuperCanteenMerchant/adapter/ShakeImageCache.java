/*
 * Volley ImageCache for ShakeListAdapter that passes every lookup and every store to the adapter's
 * CacheManager, reading that field at call time rather than at construction.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

class ShakeImageCache implements ImageLoader.ImageCache{
	final ShakeListAdapter adapter;
	
	ShakeImageCache(final ShakeListAdapter adapter){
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
