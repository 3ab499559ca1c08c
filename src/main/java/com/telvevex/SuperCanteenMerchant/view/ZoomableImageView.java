/*
 * Shows a drawable under a matrix that pinch, drag and double-tap gestures edit, keeping it tied
 * to a square crop area whose side is the view width minus twice the horizontal padding, centered
 * vertically. The first global layout with a drawable sets the scale limits and the starting
 * matrix. onTouch sends events to the double-tap detector, then to the scale detector and its own
 * drag code, and each change ends in fixTranslation before setImageMatrix. ZoomAnimation and
 * DoubleTapListener share the matrix and the animating flag, and captureBitmap returns the crop
 * area's pixels.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ZoomableImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
	
	private static final String TAG = ZoomableImageView.class.getSimpleName();
	private int horizontalPadding;
	private int verticalPadding;
	/**
	 * Lowest scale that pinch and double-tap zoom-out reach; on the first layout it is replaced by
	 * the fitted scale.
	 */
	float minScale = 1f;
	/**
	 * Static, like doubleTapScale, so every instance shares the value written by whichever
	 * instance laid out last; layout sets it to four times minScale.
	 */
	public static float maxScale = 4f;
	
	static float doubleTapScale = 2f;
	/**
	 * Set by DoubleTapListener when a zoom animation is posted and cleared by ZoomAnimation when
	 * it ends; double taps are ignored in between.
	 */
	boolean animating;
	private int touchSlop;
	private float lastFocusX;
	private float lastFocusY;
	private boolean dragging;
	private int lastPointerCount;
	/**
	 * Set during a drag when the image is no wider or taller than the crop area, read by
	 * fixTranslation and reset right after, so scaling never sees them set.
	 */
	boolean horizontalDrag;
	boolean verticalDrag;
	private boolean boundsBoth;
	/**
	 * Stays true until a layout happens with a drawable present, so the setup runs once.
	 */
	private boolean initialLayoutPending = true;
	private boolean fitted;
	private final float[] matrixValues = new float[9];
	private ScaleGestureDetector scaleDetector = null;
	/**
	 * One matrix shared with ZoomAnimation; every change is posted onto it, so the transforms add
	 * up.
	 */
	final Matrix matrix = new Matrix();
	private GestureDetector gestureDetector;

	public ZoomableImageView(Context context) {
		this(context, null);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		setScaleType(ScaleType.MATRIX);

		gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
		scaleDetector = new ScaleGestureDetector(context, this);
		setOnTouchListener(this);
	}

	/**
	 * True when the straight-line distance reaches touchSlop; dx 3 and dy 4 give a distance of 5,
	 * so with a slop of 8 the move is still ignored.
	 */
	private boolean isBeyondTouchSlop(float deltaX, float deltaY) {
		return Math.sqrt(deltaX * deltaX + deltaY * deltaY) < touchSlop ? false : true;
	}

	// Shifts the image back so it stays within the padded crop area
	final void fixTranslation() {
		float deltaX = 0, deltaY = 0;
		RectF rect = getMatrixRectF();
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		Log.e(TAG, "rect.width() =  " + rect.width() + " , width - 2 * mHorizontalPadding =" + (viewWidth - 2 * horizontalPadding));
		// Unless both axes are flagged, a flagged axis keeps the image inside the crop edges, and
		// then any axis where the image spans the crop is pulled to cover it, which overrides the
		// earlier delta.
		if(!boundsBoth) {
			if(horizontalDrag) {
				// An image narrower than the crop that sticks out past the right edge moves left
				// until its right edge meets the crop's right edge; one past the left edge moves
				// right.
				if(rect.left > horizontalPadding && rect.right > viewWidth - horizontalPadding) {
					deltaX = viewWidth - horizontalPadding - rect.right;
				} 

				if(rect.left < horizontalPadding) {
					deltaX = horizontalPadding - rect.left;
				}

			} else if(verticalDrag) {
				if(rect.top > verticalPadding && rect.bottom > viewHeight - verticalPadding) {
					deltaY = viewHeight - verticalPadding - rect.bottom;
				} 

				if(rect.top < verticalPadding) {
					deltaY = verticalPadding - rect.top;
				}

			}

			// The 0.01 absorbs float rounding when the width equals the crop width. For a view
			// 1080 wide with padding 40 the crop is 1000, and a 1100-wide image with left 60 gets
			// deltaX -20, so its left edge sits at 40.
			if(rect.width() + 0.01 >= viewWidth - horizontalPadding * 2) {
				if(rect.left > horizontalPadding) {
					deltaX = -rect.left + horizontalPadding;
				}

				if(rect.right < viewWidth - horizontalPadding) {
					deltaX = viewWidth - horizontalPadding - rect.right;
				}

			}

			if(rect.height() + 0.01 >= viewHeight - verticalPadding * 2) {
				if(rect.top > verticalPadding) {
					deltaY = -rect.top + verticalPadding;
				}

				if(rect.bottom < viewHeight - verticalPadding) {
					deltaY = viewHeight - verticalPadding - rect.bottom;
				}

			}
		} else {
			// When both axes are flagged, the image is smaller than the crop both ways and is kept
			// inside it on each axis.
			if(rect.left > horizontalPadding && rect.right > viewWidth - horizontalPadding) {
				deltaX = viewWidth - horizontalPadding - rect.right;
			} 

			if(rect.left < horizontalPadding) {
				deltaX = horizontalPadding - rect.left;
			}

			if(rect.top > verticalPadding && rect.bottom > viewHeight - verticalPadding) {
				deltaY = viewHeight - verticalPadding - rect.bottom;
			} 

			if(rect.top < verticalPadding) {
				deltaY = verticalPadding - rect.top;
			}
		}
		matrix.postTranslate(deltaX, deltaY);
	}

	private float getInitialScale() {
		return (float) (fitted ? minScale : 0.0001);
	}

	/**
	 * Maps the drawable's intrinsic bounds through the matrix to get its on-screen rectangle; with
	 * no drawable the rectangle stays empty.
	 */
	private RectF getMatrixRectF() {
		RectF rect = new RectF();
		Drawable d = getDrawable();
		if (d != null) {
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(rect);
		}
		return rect;
	}

	/**
	 * Draws the whole view into a new ARGB_8888 bitmap and cuts out a square whose side is the
	 * width minus twice the padding. A 1080x1920 view with padding 40 gives verticalPadding 460
	 * and a 1000x1000 crop starting at (40, 460).
	 */
	public Bitmap captureBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);    
		Canvas canvas = new Canvas(bitmap);
		draw(canvas);
		return Bitmap.createBitmap(bitmap, horizontalPadding, verticalPadding, getWidth() - horizontalPadding * 2, getWidth() - horizontalPadding * 2);
	}

	/**
	 * Reads only the x scale; all scaling here uses equal x and y factors, so it stands for both.
	 */
	public final float getScale() {
		matrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered while attached and removed on detach, so onGlobalLayout runs for each layout
		// pass in between.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	// On the first layout, centers the image and fits it to the padded crop area
	@Override
	public void onGlobalLayout() {
		// Without a drawable the flag stays set, so setup waits for a later layout that has one.
		if (initialLayoutPending) {
			Drawable d = getDrawable();
			if (d != null) {
				// Makes the crop area square: its height equals the width minus both horizontal
				// paddings, and the rest is split between top and bottom. horizontalPadding must
				// already be set by then.
				verticalPadding = (getHeight() - (getWidth() - 2 * horizontalPadding)) / 2;
				int viewWidth = getWidth();
				int viewHeight = getHeight();
				int imageWidth = d.getIntrinsicWidth();
				int imageHeight = d.getIntrinsicHeight();
				float scale = 1;
				// Narrow, tall images scale to the crop width, so a 500x2000 image in a 1000-wide
				// crop gets scale 2; short, wide images scale to the crop height in the next
				// branch.
				if (imageWidth < getWidth() - 2 * horizontalPadding && imageHeight > getHeight() - 2 * verticalPadding) {
					scale = getWidth() * 1.0f - 2 * horizontalPadding;
					scale /= imageWidth;
					fitted = true;
				}
				if (imageHeight < getHeight() - 2 * verticalPadding && imageWidth > getWidth() - 2 * horizontalPadding) {
					scale = getHeight() * 1.0f - 2 * verticalPadding;
					scale /= imageHeight;
					fitted = true;
				}
				// An image smaller on both axes takes the larger ratio, so it covers the crop both
				// ways.
				if (imageWidth < getWidth() - 2 * horizontalPadding && imageHeight < getHeight() - 2 * verticalPadding) {
					float scaleWidth = (getWidth() * 1.0f - 2 * horizontalPadding) / imageWidth;
					float scaleHeight = getHeight() * 1.0f - 2 * verticalPadding;
					scaleHeight /= imageHeight;
					scale = Math.max(scaleWidth, scaleHeight);
					fitted = true;
				}
				// An image larger on both axes takes the smaller ratio, but fitted stays false, so
				// the matrix is not scaled and the ratio only becomes minScale.
				if (imageWidth > getWidth() - 2 * horizontalPadding && imageHeight > getHeight() - 2 * verticalPadding) {
					float scaleWidth = (getWidth() * 1.0f - 2 * horizontalPadding) / imageWidth;
					float scaleHeight = (1.0f * getHeight() - 2 * verticalPadding) / imageHeight;
					scale = Math.min(scaleWidth, scaleHeight);
				}

				// The limits follow the starting scale: with scale 2, double tap goes to 4 and
				// pinch stops at 8. If a side equals the crop size exactly, no branch matched and
				// everything derives from 1.
				minScale = scale;
				doubleTapScale = minScale * 2;
				maxScale = minScale * 4;
				// Centers the unscaled image in the view with integer halves; scaling about the
				// view center afterwards keeps it centered.
				matrix.postTranslate((viewWidth - imageWidth) / 2, (viewHeight - imageHeight) / 2);
				if (fitted) {
					matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
				}
				setImageMatrix(matrix);
				initialLayoutPending = false;
			}
		}
	}

	@Override
	public boolean onScale(final ScaleGestureDetector detector) {
		float scaleFactor = detector.getScaleFactor();
		float scale = getScale();
		Drawable d = getDrawable();
		// Zooming in is allowed only below maxScale and zooming out only above minScale; otherwise
		// the matrix is left as it is.
		boolean scaling = (d != null) && ((scale < maxScale && scaleFactor > 1f) || (scale > minScale && scaleFactor < 1f));

		if (scaling) {
			// Clamps the factor so the result lands on the limit: at scale 3.8 with a maximum of
			// 4, a factor of 1.1 becomes 4 / 3.8, about 1.053.
			if (scaleFactor * scale < minScale) {
				scaleFactor = minScale / scale;
			}
			if (scaleFactor * scale > maxScale) {
				scaleFactor = maxScale / scale;
			}
			matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
			// The drag flags are false here, so only the covering rules of fixTranslation apply.
			fixTranslation();
			setImageMatrix(matrix);
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Events that the gesture detector consumes, such as a double tap, skip pinch and drag
		// handling.
		if (!gestureDetector.onTouchEvent(event)) {
			scaleDetector.onTouchEvent(event);
			float x = 0, y = 0;
			final int pointerCount = event.getPointerCount();
			// The focus is the mean of all pointer positions, so a two-finger drag moves by the
			// midpoint.
			for (int i = 0; i < pointerCount; i++) {
				x += event.getX(i);
				y += event.getY(i);
			}
			x = x / pointerCount;
			y = y / pointerCount;

			// A change in finger count restarts drag detection from the new focus, so adding or
			// lifting a finger causes no jump.
			if (pointerCount != lastPointerCount) {
				dragging = false;
				lastFocusX = x;
				lastFocusY = y;
			}
			lastPointerCount = pointerCount;

			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE: {
				float dx = x - lastFocusX, dy = y - lastFocusY;

				// Once the slop is passed, dragging stays on until the pointer count changes or a
				// new touch starts.
				if (!dragging) {
					dragging = isBeyondTouchSlop(dx, dy);
				}

				if (dragging) {
					if (getDrawable() != null) {
						RectF rectF = getMatrixRectF();
						// An axis where the image fits within the crop is flagged, so
						// fixTranslation keeps the image inside on that axis instead of making it
						// cover.
						if(rectF.width() <= getWidth() - horizontalPadding * 2) {
							horizontalDrag = true;
						}
						
						if(rectF.height() <= getHeight() - verticalPadding * 2) {
							verticalDrag = true;
						}
						
						boundsBoth = horizontalDrag && verticalDrag;

						matrix.postTranslate(dx, dy);
						fixTranslation();
						// The flags are cleared at once, so later scale corrections use only the
						// covering rules.
						horizontalDrag = verticalDrag = boundsBoth = false;
						setImageMatrix(matrix);
					}
				}

				lastFocusX = x;
				lastFocusY = y;
				break;
			}

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Zeroing the count makes the first event of the next touch reset the drag focus.
				lastPointerCount = 0;
				break;
			}
		}
		return true;
	}
	
	/**
	 * Used by the first layout to size the crop area; a value set after that layout changes
	 * fixTranslation and captureBitmap but not verticalPadding or the scale limits.
	 */
	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

}
