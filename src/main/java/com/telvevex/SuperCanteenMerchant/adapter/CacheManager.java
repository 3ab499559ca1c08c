package com.telvevex.SuperCanteenMerchant.adapter;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

//单例模式获得单个缓存实例
public class CacheManager {
	/**
	 * Lazily created without synchronisation, so it is meant to be first reached from one thread.
	 */
	private static CacheManager instance = null;
	//硬引用缓存
	private LruCache<String, Bitmap> memoryCache;
	//软引用外存缓存
	SoftBitmapCache softCache = null;
	
	private CacheManager(){
		
		// The capacity is in bytes via sizeOf: 80*1024 = 81920 bytes, so a 100x100 ARGB_8888
		// bitmap (40000 bytes) leaves room for about two.
		memoryCache = new LruBitmapCache(this, 80*1024);
		softCache = SoftBitmapCache.getInstance();
		
		
	}

	public static CacheManager getInstance(){
		if(instance == null)
		{
			instance = new CacheManager();
		}
		return instance;
	}
	
	public Bitmap getBitmap(String url){
		Bitmap b = null;
		b = memoryCache.get(url);
		if(b != null)
		{
			Log.d("Cache", "命中Lru缓存");
			return b;
		}
		
		// A soft-tier hit is moved back up to the LRU tier and removed from the soft tier, so each bitmap
		// lives in one tier at a time.
		b = softCache.getBitmap(url);
		if(b != null)
		{
			putBitmap(url, b);
			Log.d("Cache", "命中Soft缓存");
			softCache.removeBitmap(url);
			return b;
		}
		
		return null;
	}
	/**
	 * Writes only to the LRU tier; the soft tier is filled by evictions in LruBitmapCache.
	 */
	public void putBitmap(String url, Bitmap bitmap){
		memoryCache.put(url, bitmap);
	}
}
