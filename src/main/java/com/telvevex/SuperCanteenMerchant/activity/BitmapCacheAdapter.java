/*
 * Lets a Volley ImageLoader read and store bitmaps through the activity's appState, so cached
 * images live in that shared object rather than in the loader.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

class BitmapCacheAdapter implements ImageLoader.ImageCache {
	
	final AddShakeActivity activity;
	
	BitmapCacheAdapter(AddShakeActivity activity){
		this.activity = activity;
	}

	public Bitmap getBitmap(final String url) {
		return activity.appState.getBitmap(url);
	}

	public void putBitmap(final String url, final Bitmap bitmap) {
		activity.appState.putBitmap(url, bitmap);
	}
}
