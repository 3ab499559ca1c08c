/*
 * Darkens everything outside a centred square and outlines that square in white, as a crop guide.
 * The square's side is the view width minus the horizontal padding on both sides, recomputed on
 * every draw from the current size.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipMaskView extends View {
	private Paint paint;
	private int horizontalPadding;
	private int frameSize;
	private int verticalMargin;

	// 边框画笔颜色
	private int frameColor = Color.parseColor("#FFFFFF");

	// 边框宽度dip
	private int strokeWidth = 1;

	public ClipMaskView(Context context) {
		this(context, null);
	}

	public ClipMaskView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipMaskView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Converts the 1 dip default to pixels once, so from here on the field holds pixels.
		strokeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources()
						.getDisplayMetrics());

		paint = new Paint();
		paint.setAntiAlias(true);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: width 1080 and padding 40 give a 1000 px square; with height 1920 the vertical
		// margin is (1920 - 1000) / 2 = 460, so the frame spans (40, 460) to (1040, 1460).
		frameSize = getWidth() - horizontalPadding * 2;
		verticalMargin = (getHeight() - frameSize) / 2;
		// 绘制阴影
		paint.setColor(Color.parseColor("#aa000000"));
		paint.setStyle(Paint.Style.FILL);

		// The four shade strips do not overlap: the side strips are full height and the top and
		// bottom strips lie only between them, so no area is painted twice with the translucent
		// colour and darkened further.
		canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
		canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(),
				getHeight(), paint);
		canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding,
				verticalMargin, paint);
		canvas.drawRect(horizontalPadding, getHeight() - verticalMargin,
				getWidth() - horizontalPadding, getHeight(), paint);

		// 绘制框线
		paint.setColor(frameColor);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(horizontalPadding, verticalMargin, getWidth()
				- horizontalPadding, getHeight() - verticalMargin, paint);
	}

	/**
	 * Does not invalidate, so a new value shows only on the next draw.
	 */
	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}
}
