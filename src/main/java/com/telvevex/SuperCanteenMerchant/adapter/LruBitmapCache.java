package com.telvevex.SuperCanteenMerchant.adapter;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

/**
 * Memory tier sized in bytes that pushes evicted bitmaps down to the owner's soft-reference cache.
 */
class LruBitmapCache extends LruCache<String, Bitmap>{
	final CacheManager owner;
	
	LruBitmapCache(final CacheManager owner, final int capacity){
		super(capacity);
		this.owner = owner;
	}
	
	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Byte size of the pixel data, e.g. 100 rows of 400 bytes gives 40000.
		return value.getRowBytes() * value.getHeight();
	}
	
	@Override
	protected void entryRemoved(boolean evicted, String key,
			Bitmap oldValue, Bitmap newValue) {
		// Only true evictions are moved down; explicit removals and replacements are dropped.
		if(evicted){
			Log.d("Cache", "对象从Lru缓存当中被驱逐");
			owner.softCache.putBitmap(key, oldValue);
		}
	}
}
