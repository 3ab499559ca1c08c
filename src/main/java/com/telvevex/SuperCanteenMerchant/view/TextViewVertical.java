/*
 * Shows text vertically by putting a line break after each character.
 */
package com.telvevex.SuperCanteenMerchant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义竖直方向上的TextView
 */
public class TextViewVertical extends TextView {

	public TextViewVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewVertical(Context context) {
		super(context);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Empty or null text is ignored without calling super, so the previous text stays;
		// otherwise "AB" becomes "A\nB\n".
		if ("".equals(text) || text == null || text.length() == 0) {
			return;
		}
		int length = text.length();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			sb.append(text.toString().subSequence(i, i + 1) + "\n");
		}
		super.setText(sb, type);

	}

}
