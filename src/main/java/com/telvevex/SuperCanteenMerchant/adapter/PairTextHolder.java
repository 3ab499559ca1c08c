/*
 * Row view holder with two TextViews, keeping a reference to its BringListAdapter owner.
 */
package com.telvevex.SuperCanteenMerchant.adapter;

import android.widget.TextView;

/**
 * 适配器成对TextView类的ViewHolder
 * 
 */
class PairTextHolder {
	final BringListAdapter  owner;
	TextView           firstText;
	TextView           secondText;
	
	PairTextHolder(final BringListAdapter owner){
		this.owner = owner;
	}
}
