package com.telvevex.SuperCanteenMerchant.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalDigitsInputFilter implements InputFilter {
    
    private int decimalPlaces = 1;

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        
        CharSequence out = null;

        if (!"".equals(source.toString())) {
            String str = dest.toString();
            String[] sa = str.split("\\.");
            if (sa.length > 1) {
                int len = sa[1].length() + 1;
                int excess = len - decimalPlaces;
                if (excess > 0) out = source.subSequence(start, end - excess);
            }
        }

        return out;
    }
}
