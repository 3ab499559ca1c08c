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
		if (!"".equals(source.toString())) {
			String[] strs = dest.toString().split("\\.");
			if (strs.length > 1) {
				int changeLength = strs[1].length() + 1 - 1;
				if (changeLength > 0) {
					str = source.subSequence(start, end - changeLength);
				}
			}
		}
		return str;
	}

}
