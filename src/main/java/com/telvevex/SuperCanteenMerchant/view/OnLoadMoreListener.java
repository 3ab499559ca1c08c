/*
 * A single callback with no arguments and no return value, for implementers to act on.
 */
package com.telvevex.SuperCanteenMerchant.view;

public interface OnLoadMoreListener {
	public void onLoadMore(); 
}
