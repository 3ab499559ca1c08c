/*
 * Caps the digits after a decimal point at decimalPlaces, which is one. It trims the end of
 * inserted text that would go past the cap and otherwise returns null to accept the edit
 * unchanged.
 */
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
            int dot = str.indexOf('.');
            // Only an edit after the point adds decimals; len counts them as they would be after it.
            if (dot >= 0 && dstart > dot) {
                int len = str.length() - dot - 1 - (dend - dstart) + (end - start);
                int excess = len - decimalPlaces;
                // For example, pasting "45" after "12." gives len 2 and excess 1, so only "4" is
                // kept. Typing "4" after "12.3" keeps nothing.
                if (excess > 0) out = source.subSequence(start, Math.max(start, end - excess));
            }
        }

        return out;
    }
}
