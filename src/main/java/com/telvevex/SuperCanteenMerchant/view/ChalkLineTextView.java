/*
 * Draws an orange horizontal line through the vertical middle of a TextView underneath its text;
 * the stroke settings are built once per instance by the shared constructor helper.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;

public class ChalkLineTextView extends TextView {
	private Paint paint;

	public ChalkLineTextView(Context context) {
		super(context);
		initPaint();
	}

	public ChalkLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public ChalkLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setColor(getResources().getColor(R.color.orange));
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// The stroke width is in raw pixels, not dip, so the line's thickness on screen depends on
		// the display density.
		paint.setStrokeWidth(3);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		// The line is drawn before super.onDraw, so the text paints over it; for a view 40 px tall
		// the line runs at y = 20 across the full width.
		canvas.drawLine(0.0f, height / 2, width, height / 2, paint);
		super.onDraw(canvas);
	}

}
