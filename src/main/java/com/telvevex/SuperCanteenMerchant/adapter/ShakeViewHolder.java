/*
 * Row views for ShakeListAdapter, looked up once when a row is inflated and kept as its tag so
 * that rebinding skips findViewById.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ShakeViewHolder {
	ShakeViewHolder(final ShakeListAdapter adapter){
		this.adapter = adapter;
	}
	final ShakeListAdapter adapter;
	NetworkImageView thumbnail;
	TextView           nameText;
	TextView           currentPriceText;
	TextView           originalPriceText;
	TextView           remainingText;
	ImageView          deleteButton;
	ImageView          editButton;
}
