/*
 * Limits an edit field to at most one digit after the decimal point by trimming the end of each
 * insertion.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 作为一个过滤器，确保最多一位小数
 */
class DecimalInputFilter implements InputFilter {
	final AddCookActivity activity;
	
	DecimalInputFilter(AddCookActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		CharSequence str = null;
		// Deletions arrive with an empty source and are accepted; returning null tells Android to
		// keep the input as typed.
		if (!"".equals(source.toString())) {
			// 按输入后的内容检查小数位，超出的部分从输入的末尾去掉
			String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
					+ dest.subSequence(dend, dest.length());
			String[] strs = text.split("\\.");
			if (strs.length > 1) {
				int changeLength = strs[1].length() - 1;
				if (changeLength > 0) {
					// Pasting "456" after "12." gives 12.456, which has two digits too many, so
					// only "4" is kept; typing "4" after "12.3" keeps nothing.
					str = source.subSequence(start, Math.max(start, end - changeLength));
				}
			}
		}
		return str;
	}

}
