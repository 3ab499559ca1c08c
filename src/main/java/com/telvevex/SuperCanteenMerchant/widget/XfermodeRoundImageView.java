/*
 * Draws its image clipped to a circle (type 0, the default) or a rounded rectangle (type 1), with
 * an optional 2px white outline. onDraw scales the drawable into an offscreen bitmap of the view's
 * size, masks it with createMask using DST_IN, and holds the result weakly for reuse. invalidate,
 * which onSizeChanged also calls, drops both cached bitmaps so they are rebuilt. onMeasure squares
 * circle views, which the mask relies on.
 */
package com.telvevex.SuperCanteenMerchant.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.StyleableAttrs;

import java.lang.ref.WeakReference;

public class XfermodeRoundImageView extends ImageView {
    /**
     * 绘图混合模式
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * Cleared by invalidate; once the collector frees the bitmap, onDraw renders it again.
     */
    private WeakReference<Bitmap> cachedBitmapRef;

    private Bitmap maskBitmap;

    private boolean borderEnabled = true;

    /**
     * Corner radius in pixels, used only in rounded mode; it defaults to 10dp, which is 30px at
     * density 3.0.
     */
    private int cornerRadius;

    /**
     * 0:圆形，1：圆角
     */
    private int shapeType;

    /**
     * <p>Create a new XfermodeRoundImageView instance<p>
     *
     * @param context context
     */
    public XfermodeRoundImageView(Context context) {
        this(context, null);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * <p>Create a new XfermodeRoundImageView instance<p>
     *
     * @param context context
     * @param attrs   attribute set
     */
    public XfermodeRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);

        TypedArray arr = context.obtainStyledAttributes(attrs, StyleableAttrs.XfermodeRoundImageView);

        cornerRadius = arr.getDimensionPixelSize(R.styleable.XfermodeRoundImageView_borderRadius, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));

        borderEnabled = arr.getBoolean(R.styleable.XfermodeRoundImageView_border, true);

        Log.e("TAG", "" + cornerRadius);

        // createMask and onDraw treat any value other than 1 as a circle, while onMeasure squares
        // the view only for exactly 0.
        shapeType = arr.getInt(R.styleable.XfermodeRoundImageView_type, 0);

        arr.recycle();
    }

    private int diameter;

    /**
     * The mask is opaque black where image pixels are kept and transparent elsewhere. The view
     * needs a nonzero size, since Bitmap.createBitmap rejects zero dimensions.
     */
    public Bitmap createMask() {

        Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        if (shapeType == 1) {
            canvas.drawRoundRect(new RectF(0, 0, this.getWidth(), this.getHeight()), cornerRadius, cornerRadius, paint);
        } else {
            // Center and radius come from the width alone, which fits because onMeasure made the
            // view square: width 100 gives center (50,50) and radius 50.
            canvas.drawCircle(this.getWidth() / 2, this.getWidth() / 2, this.getWidth() / 2, paint);
        }
        return bitmap;
    }

    @Override
    public Drawable getDrawable() {

        // With no image set, a fresh avatar_default bitmap is decoded on every call; onDraw calls
        // this only when it rebuilds the cache.
        Drawable drawable = super.getDrawable();
        if (drawable == null) {

            return new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.avatar_default));
        } else {

            return drawable;
        }
    }

    @Override
    public void invalidate() {

        // Dropping both caches makes the next onDraw re-render the image and the mask.
        cachedBitmapRef = null;

        if (maskBitmap != null) {
            maskBitmap.recycle();
        }
        maskBitmap = null;

        super.invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        Bitmap cachedBm = cachedBitmapRef == null ? null : cachedBitmapRef.get();
        if (cachedBm == null || cachedBm.isRecycled()) {
            Drawable drawable = this.getDrawable();

            int iconWidth = drawable.getIntrinsicWidth();
            int iconHeight = drawable.getIntrinsicHeight();

            float scale;

            cachedBm = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas drawableCanvas = new Canvas(cachedBm);

            if (shapeType == 1) {
                // Rounded mode uses the larger ratio so the image covers the view: a 50x100 image
                // in a 200x100 view gets scale max(4,1)=4 and bounds of 200x400.
                scale = Math.max(this.getWidth() * 1.0f / iconWidth, this.getHeight() * 1.0f / iconHeight);
            } else {
                // Circle mode fits the shorter image side to the width: an 80x120 image in a 100px
                // view gets scale 1.25 and bounds of 100x150.
                scale = this.getWidth() * 1.0f / Math.min(iconWidth, iconHeight);
            }

            // Bounds start at the top-left corner, so any excess falls past the right or bottom
            // edge and is cut off there rather than evenly.
            drawable.setBounds(0, 0, (int) (iconWidth * scale), (int) (iconHeight * scale));
            drawable.draw(drawableCanvas);

            if (maskBitmap == null || maskBitmap.isRecycled()) {
                maskBitmap = this.createMask();
            }

            // reset clears the white color, stroke style and width that the previous border draw
            // left on the paint.
            paint.reset();
            paint.setFilterBitmap(false);
            paint.setXfermode(xfermode);

            // DST_IN keeps image pixels only where the mask is opaque, making everything outside
            // the shape transparent.
            drawableCanvas.drawBitmap(maskBitmap, 0, 0, paint);
            paint.setXfermode(null);

            // 最后将画好的效果图，画到页面
            canvas.drawBitmap(cachedBm, 0, 0, null);
            cachedBitmapRef = new WeakReference<Bitmap>(cachedBm);
        }

        paint.setXfermode(null);
        canvas.drawBitmap(cachedBm, 0, 0, paint);

        if (borderEnabled) {
            // 画出白色背景边框
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            // diameter is set only in onMeasure when shapeType is 0; rounded mode outlines its own
            // rounded rectangle.
            if (shapeType == 1) {
                canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, paint);
            } else {
                // Halves use integer division: a diameter of 101 gives center (50,50) and radius
                // 50.
                canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);
            }
        }
    }

    /**
     * A new size drops the cached bitmaps built for the old one.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Type 0 takes the smaller measured side for both sides, so 120x80 becomes 80x80.
        if (shapeType == 0) {

            this.diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());

            setMeasuredDimension(diameter, diameter);
        }
    }
}
