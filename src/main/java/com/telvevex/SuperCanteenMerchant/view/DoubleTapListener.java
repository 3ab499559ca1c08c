/*
 * Turns a double tap into an animated zoom toward the tap point, up to doubleTapScale when below
 * it and otherwise back to minScale. Taps during a running animation are ignored.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener  {

	final ZoomableImageView owner;
	
	DoubleTapListener(ZoomableImageView zoomableImageView) {
		owner = zoomableImageView;	
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (!owner.animating) {
			float x = e.getX();
			float y = e.getY();
			if (owner.getScale() < ZoomableImageView.doubleTapScale) {
				owner.postDelayed(new ZoomAnimation(owner, ZoomableImageView.doubleTapScale, x, y), 16);
				owner.animating = true;
			} else {
				owner.postDelayed(new ZoomAnimation(owner, owner.minScale, x, y), 16);
				owner.animating = true;
			}
		}
		// Returning true marks the event as consumed, so the view skips pinch and drag handling
		// for it.
		return true;
	}

}
