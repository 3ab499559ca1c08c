package com.telvevex.SuperCanteenMerchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.telvevex.SuperCanteenMerchant.view.ChalkLineTextView;

/**
 * Row view holder for the dish list; originalPriceText is the custom struck-through price view.
 */
class DishViewHolder {
	final DishListAdapter adapter;
	NetworkImageView thumbnail;
	TextView           nameText;
	TextView           priceText;
	TextView           remainingText;
	ImageView          addButton;
	ImageView          editButton;
	ChalkLineTextView             originalPriceText;
	DishViewHolder(final DishListAdapter adapter){
		this.adapter = adapter;
	}
}
