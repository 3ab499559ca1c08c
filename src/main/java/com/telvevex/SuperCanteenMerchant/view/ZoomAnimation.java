/*
 * Steps the shared matrix toward a target scale about a focus point, reposting itself every 16 ms.
 * It then snaps exactly to the target and clears the owner's animating flag.
 */
package com.telvevex.SuperCanteenMerchant.view;

class ZoomAnimation implements Runnable {
	final ZoomableImageView owner;

	private float targetScale;
	private float focusX;
	private float focusY;
	private float scaleStep;

	public ZoomAnimation(ZoomableImageView zoomableImageView, float targetScale, float focusX, float focusY) {
		owner = zoomableImageView;
		this.targetScale = targetScale;
		this.focusX = focusX;
		this.focusY = focusY;
		scaleStep = owner.getScale() < targetScale ? 1.07f : 0.93f;
	}

	@Override
	public void run() {
		owner.matrix.postScale(scaleStep, scaleStep, focusX, focusY);
		owner.fixTranslation();
		owner.setImageMatrix(owner.matrix);
		float scale = owner.getScale();
		if ((scaleStep > 1f && scale < targetScale) || (scaleStep < 1f && targetScale < scale)) {
			owner.postDelayed(this, 16);
		} else {
			// For example, going from 1 to 2, eleven steps of 1.07 reach about 2.105, so a last
			// factor near 0.95 lands exactly on 2.
			scale = targetScale / scale;
			owner.matrix.postScale(scale, scale, focusX, focusY);
			owner.fixTranslation();
			owner.setImageMatrix(owner.matrix);
			owner.animating = false;
		}
	}
}
