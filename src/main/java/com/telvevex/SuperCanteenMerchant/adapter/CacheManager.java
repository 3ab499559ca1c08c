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
	DiskCache diskCache = null;
	
	private CacheManager(){
		
		// The capacity is in bytes via sizeOf: 80*1024 = 81920 bytes, so a 100x100 ARGB_8888
		// bitmap (40000 bytes) leaves room for about two.
		memoryCache = new LruBitmapCache(this, 80*1024);
		diskCache = DiskCache.getInstance();
		
		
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
		
		// A disk hit is moved back up to memory and removed from the disk tier, so each bitmap
		// lives in one tier at a time.
		b = diskCache.getBitmap(url);
		if(b != null)
		{
			putBitmap(url, b);
			Log.d("Cache", "命中Soft缓存");
			diskCache.removeBitmap(url);
			return b;
		}
		
		return null;
	}
	/**
	 * Writes only to memory; the disk tier is filled by evictions in LruBitmapCache.
	 */
	public void putBitmap(String url, Bitmap bitmap){
		memoryCache.put(url, bitmap);
	}
}
