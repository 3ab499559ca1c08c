/*
 * Image success callback that puts the decoded bitmap straight into the ImageView it was built
 * for.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;

class StoreImageListener implements Response.Listener<Bitmap> {

	final StoreFragment fragment;
	final ImageView     imageView;

	StoreImageListener ( StoreFragment fragment , ImageView image ) {

		this.fragment = fragment;
		imageView = image;

	}

	@Override
	public void onResponse( Bitmap response ) {

		imageView.setImageBitmap( response );

	}

}
