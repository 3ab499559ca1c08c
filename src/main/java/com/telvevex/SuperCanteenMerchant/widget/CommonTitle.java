/*
 * Builds a title bar in code from XML attributes read once by initAttributes during construction:
 * a centered TextView, plus a left and a right ImageView that exist only when their attributes
 * enable them. The left icon finishes the hosting Activity on tap until a listener replaces that
 * action, while the right icon does nothing until one is set. When an icon is disabled, its field
 * stays null, so its getter returns null and its listener setter does nothing.
 */
package com.telvevex.SuperCanteenMerchant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.StyleableAttrs;

/**
 * <p>
 * 自定义标题栏
 * </p>
 *
 */
public class CommonTitle extends RelativeLayout {

    /**
     * 左侧箭头
     */
    private ImageView startIcon;

    /**
     * 中间标题
     */
    private TextView titleView;

    /**
     * 右侧箭头
     */
    private ImageView endIcon;

    /**
     * Null unless isEndIconEnabled was true, since endIcon is assigned only when that icon is
     * built.
     */
    public ImageView getEndIcon() {
        return endIcon;
    }

    public ImageView getStartIcon() {
        return startIcon;
    }

    public CommonTitle(Context context) {
        super(context);
        // Code-created instances pass null attrs, so only defaults and theme values reach
        // initAttributes.
        initAttributes(context, null);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CommonTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Reads the attributes of StyleableAttrs.CommonTitle at their R.styleable indices. Views are
     * created in code, so the title is added before the icons.
     */
    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray arr = context.obtainStyledAttributes(attrs, StyleableAttrs.CommonTitle);
        // Returning here adds no child views and leaves titleView, startIcon and endIcon null.
        if (arr == null) {

            return;
        }

        // 是否启用左侧箭头
        boolean isStartIconEnabled = arr.getBoolean(R.styleable.CommonTitle_isStartIconEnabled, false);
        // 是否启用右侧箭头
        boolean isEndIconEnabled = arr.getBoolean(R.styleable.CommonTitle_isEndIconEnabled, false);

        // 左侧箭头的图标
        int startIconResId = arr.getResourceId(R.styleable.CommonTitle_startIcon, 0);
        // 右侧箭头的图标
        int endIconResId = arr.getResourceId(R.styleable.CommonTitle_endIcon, 0);

        // 箭头的宽高
        int startIconWidth = arr.getDimensionPixelSize(R.styleable.CommonTitle_startIconWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        // Each icon size defaults to 30dp converted to pixels for this screen; at density 2.0 that
        // is 60px, truncated by the int cast.
        int startIconHeight = arr.getDimensionPixelSize(R.styleable.CommonTitle_startIconHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));

        int endIconWidth = arr.getDimensionPixelSize(R.styleable.CommonTitle_endIconWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        int endIconHeight = arr.getDimensionPixelSize(R.styleable.CommonTitle_endIconHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));

        // 标题文字
        String title = arr.getString(R.styleable.CommonTitle_title);
        // 左侧图标
        int iconLeft = arr.getResourceId(R.styleable.CommonTitle_titleIconLeft, 0);
        // 右侧图标
        int iconRight = arr.getResourceId(R.styleable.CommonTitle_titleIconRight, 0);
        // 标题颜色
        int titleColor = arr.getColor(R.styleable.CommonTitle_titleColor, Color.WHITE);

        // The text size is fixed at 24sp; only the text and color come from attributes, with white
        // as the color default.
        TextView title_view = new TextView(context);
        title_view.setText(title);
        title_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        title_view.setTextColor(titleColor);

        // 设置title两端图标
        Drawable drawLeft = null, drawRight = null;
        // A resource id of 0, the default when the attribute is absent, skips loading, so no
        // drawable appears on that side.
        if (iconLeft > 0) {
            drawLeft = getResources().getDrawable(iconLeft);
        }

        if (drawLeft != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so each one is
            // sized to its intrinsic dimensions.
            drawLeft.setBounds(0, 0, drawLeft.getIntrinsicWidth(), drawLeft.getIntrinsicHeight());
        }

        if (iconRight > 0) {
            drawRight = getResources().getDrawable(iconRight);
        }

        if (drawRight != null) {
            drawRight.setBounds(0, 0, drawRight.getIntrinsicWidth(), drawRight.getIntrinsicHeight());
        }

        // Padding between the text and its icons is added only when at least one side has an icon;
        // 4dp becomes 8px at density 2.0.
        if (drawLeft != null || drawRight != null) {
            // 设置图标绑定到textview
            title_view.setCompoundDrawables(drawLeft, null, drawRight, null);
            float margin = TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            title_view.setCompoundDrawablePadding((int) margin);
        }

        if (title_view != null) {
            // 把标题放到中间
            LayoutParams title_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            title_lp.addRule(CENTER_IN_PARENT);
            title_view.setLayoutParams(title_lp);
            this.addView(title_view);
            titleView = title_view;
        }

        // An enabled icon with no startIcon resource falls back to the arrow_01 drawable.
        if (isStartIconEnabled) {
            // 生成左侧箭头
            Drawable img = startIconResId > 0 ? getResources().getDrawable(startIconResId) : getResources().getDrawable(R.drawable.arrow_01);

            ImageView start_icon = new ImageView(context);
            start_icon.setImageDrawable(img);

            // 控件大小
            LayoutParams start_lp = new LayoutParams(startIconWidth, startIconHeight);
            // 在容器中的相对位置
            start_lp.addRule(CENTER_IN_PARENT);
            // The edge rule fixes the horizontal position, so the icon sits against the left edge
            // and is centered vertically.
            start_lp.addRule(ALIGN_PARENT_LEFT);

            start_icon.setLayoutParams(start_lp);
            // 箭头的缩放类型
            start_icon.setScaleType(ImageView.ScaleType.CENTER);

            this.addView(start_icon);

            // 绑定点击事件
            start_icon.setOnClickListener(new FinishActivityListener(this, context));

            // Keeping the view lets setStartIconOnClickListener replace FinishActivityListener,
            // whose tap finishes the Activity passed as context.
            startIcon = start_icon;
        }

        if (isEndIconEnabled) {
            // 生成右侧箭头
            Drawable img = endIconResId > 0 ? getResources().getDrawable(endIconResId) : getResources().getDrawable(R.drawable.arrow_02);
            // Built like the left icon, but it falls back to arrow_02, aligns to the right edge,
            // keeps the ImageView default scale type and gets no click listener.
            ImageView end_icon = new ImageView(context);
            end_icon.setImageDrawable(img);

            LayoutParams end_lp = new LayoutParams(endIconWidth, endIconHeight);
            end_lp.addRule(CENTER_IN_PARENT);
            end_lp.addRule(ALIGN_PARENT_RIGHT);

            end_icon.setLayoutParams(end_lp);

            this.addView(end_icon);

            endIcon = end_icon;
        }

        // 回收TypedArray
        arr.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * <p>setEndIconOnClickListener</p>
     * 自定义右侧按钮点击事件
     *
     * @param listener
     */
    public void setEndIconOnClickListener(OnClickListener listener) {
        // When the end icon was not enabled, the listener is dropped without effect.
        if (endIcon != null) {
            endIcon.setOnClickListener(listener);
        }
    }

    /**
     * <p>setStartIconOnClickListener</p>
     * 自定义左侧按钮点击事件
     *
     * @param listener
     */
    public void setStartIconOnClickListener(OnClickListener listener) {
        if (startIcon != null) {
            startIcon.setOnClickListener(listener);
        }
    }

    /**
     * <p>
     * setTitle
     * </p>
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // titleView is assigned only in initAttributes, and only after the TypedArray was
        // obtained.
        titleView.setText(title);
    }

    /**
     * <p>
     * setTitleOnClickListener
     * </p>
     * 设置标题点击事件
     *
     * @param listener
     */
    public void setTitleOnClickListener(OnClickListener listener) {
        // Also makes the title clickable, as View.setOnClickListener does.
        titleView.setOnClickListener(listener);
    }
}
