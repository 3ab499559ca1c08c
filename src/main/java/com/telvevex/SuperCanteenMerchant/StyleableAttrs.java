package com.telvevex.SuperCanteenMerchant;

/**
 * The attribute arrays that the custom views read, in the order of their indexes
 * (declared in res/values/attrs.xml).
 */
public final class StyleableAttrs {

    /**
     * These alias the generated R.styleable arrays, so the R.styleable index constants apply to
     * them unchanged.
     */
    public static final int[] CommonTitle = R.styleable.CommonTitle;

    public static final int[] XfermodeRoundImageView = R.styleable.XfermodeRoundImageView;

    private StyleableAttrs() {
    }
}
