/*
 * Implements ZXing's ResultPointCallback on top of a viewfinder view held for the adapter's
 * lifetime: the decoder calls it, and the view receives each candidate point.
 */
package com.telvevex.SuperCanteenMerchant.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

// Forwards each reported point to the viewfinder
public final class ViewfinderCallbackAdapter implements ResultPointCallback {
	
	private final ViewfinderView viewfinder;
	
	public ViewfinderCallbackAdapter(ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint dot) {
		viewfinder.addPossibleResultPoint(dot);
	}

}
