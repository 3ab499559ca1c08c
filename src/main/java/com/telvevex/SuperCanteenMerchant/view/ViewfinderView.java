package com.telvevex.SuperCanteenMerchant.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation.
 */
public final class ViewfinderView extends View {

	/**
	 * Eight-step alpha cycle that makes the laser pulse from transparent to opaque and back.
	 */
	private static final int[] scannerAlphas = { 0, 64, 128, 192, 255, 192,
			128, 64 };
	private final Paint paint;

	private int laserTransparentColor;
	private int laserColor;
	private int frameColor;
	private int resultPointColor;
	private int resultColor;
	private int maskColor;
	private int alphaIndex;

	private Bitmap resultBitmap;

	private Bitmap laserBitmap;
	
	private Bitmap cornerBitmap;
	
	int cornerWidth,cornerHeight;
	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Initialize these once for performance rather than calling them every
		// time in onDraw().
		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		frameColor = resources.getColor(R.color.viewfinder_frame);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		resultPointColor = resources.getColor(R.color.possible_result_points);
		laserTransparentColor = resources.getColor(R.color.viewfinder_laser_trs);
		
		alphaIndex = 0;
		// Initial capacity of 5.
		possibleResultPoints = new HashSet<ResultPoint>(5);

		this.laserBitmap = BitmapFactory.decodeResource(
				getResources(), R.drawable.scan_light);
		
		this.cornerBitmap = BitmapFactory.decodeResource(
				getResources(), R.drawable.scan_round);
		
		cornerHeight = cornerBitmap.getHeight();
		cornerWidth = cornerBitmap.getWidth();

	}

	/**
	 * Clearing the result lets onDraw resume the animated laser loop.
	 */
	public void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}

	private Collection<ResultPoint> possibleResultPoints;
	private Collection<ResultPoint> lastPossibleResults;

	public void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}

	private int scanLineY;
    private Rect framingRect;
	int scanLineOffsetX = -1;
	@Override
	public void onDraw(Canvas canvas) {
        // Fetched lazily once and then cached. Nothing is drawn until the camera manager supplies
        // a rect.
        if (framingRect == null && CameraManager.get() != null) {
        	framingRect = CameraManager.get().getFramingRect();
        }
		Rect frame = framingRect;
        if(frame != null) {
        	
        	// -1 means not yet computed. It centres the laser bitmap in the first frame: width 600
        	// and laser 500 give 50.
        	if(scanLineOffsetX==-1){
        		scanLineOffsetX = (frame.width()-laserBitmap.getWidth())/2;
        	}
        
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// Everything is drawn 50 px above the framing rect. The +1 makes the right and bottom
		// edges inclusive, so the mask bands meet the border.
		canvas.drawRect(0, 0, width, frame.top-50, paint);
		canvas.drawRect(0, frame.top-50, frame.left, frame.bottom - 50 + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top-50, width, frame.bottom - 50 + 1,
				paint);
		canvas.drawRect(0, frame.bottom - 50 + 1, width, height, paint);

		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(255);
			// The opaque result replaces the laser and corners. No redraw is posted while it is
			// set.
			canvas.drawBitmap(resultBitmap, frame.left, frame.top-50, paint);
		} else {
			
			// Draw a two pixel solid border inside the framing rect
			paint.setColor(frameColor);
			canvas.drawRect(frame.left, frame.top-50, frame.right + 1, frame.top-50 + 2, paint);
			canvas.drawRect(frame.left, frame.top-50 + 2, frame.left + 2,
					frame.bottom - 50 - 1, paint);
			canvas.drawRect(frame.right - 1, frame.top-50, frame.right + 1,
					frame.bottom - 50 - 1, paint);
			canvas.drawRect(frame.left, frame.bottom - 50 - 1, frame.right + 1,
					frame.bottom - 50 + 1, paint);
			
			
			paint.setColor(laserColor);
			//画四角的点
			canvas.drawBitmap(cornerBitmap, frame.left-cornerWidth/2, frame.top-50-cornerHeight/2, paint);
			canvas.drawBitmap(cornerBitmap, frame.right-cornerWidth/2, frame.top-50-cornerHeight/2, paint);
			canvas.drawBitmap(cornerBitmap, frame.left-cornerWidth/2, frame.bottom-50-cornerHeight/2, paint);
			canvas.drawBitmap(cornerBitmap, frame.right-cornerWidth/2, frame.bottom-50-cornerHeight/2, paint);

			// Draw the "laser scanner" line moving through the frame to show
			// decoding is active
			paint.setAlpha(scannerAlphas[alphaIndex]);
			alphaIndex = (alphaIndex + 1) % scannerAlphas.length;
			// 0 means unset, so the line starts at the shifted top.
			if(scanLineY==0){
				scanLineY = frame.top-50;
			}
			canvas.drawBitmap(laserBitmap, frame.left + 2 + scanLineOffsetX,
					scanLineY - 1, paint);
			
			// Moves 5 px per frame. With the 100 ms delay that is about 50 px per second, wrapping
			// back to the top past the bottom.
			scanLineY = scanLineY + 5;
			if(scanLineY>frame.bottom-50){
				scanLineY =  frame.top-50;
			}

			Collection<ResultPoint> currentPossible = possibleResultPoints;
			Collection<ResultPoint> currentLast = lastPossibleResults;
			if (currentPossible.isEmpty()) {
				lastPossibleResults = null;
			} else {
				possibleResultPoints = new HashSet<ResultPoint>(5);
				lastPossibleResults = currentPossible;
				paint.setAlpha(255);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentPossible) {
					canvas.drawCircle(frame.left + point.getX(), frame.top - 50
							+ point.getY(), 6.0f, paint);
				}
			}
			if (currentLast != null) {
				paint.setAlpha(127);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top - 50
							+ point.getY(), 3.0f, paint);
				}
			}

			// Request another update at the animation interval, but only
			// repaint the framing rect, not the entire viewfinder mask.
			postInvalidateDelayed(ANIMATION_DELAY, 
					frame.left, frame.top-50, 
					frame.right, frame.bottom-50);
		}
        }
	}

	private static final long ANIMATION_DELAY = 100L;

}
