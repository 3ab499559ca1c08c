package com.telvevex.SuperCanteenMerchant.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects edits that cannot lead to a whole number in the range. The bounds may be given in either
 * order.
 */
public class RangeInputFilter implements InputFilter {
    private int min, max;
    
    public RangeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }
    
    private boolean isInRange(int bound1, int bound2, int value) {
        return bound2 > bound1 ? value >= bound1 && value <= bound2 : value >= bound2 && value <= bound1;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int dstart, int dend) {
        try {
            // The text as it would be after the edit, wherever the cursor is.
            String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            int input = Integer.parseInt(text);
            if (isInRange(min, max, input)) return null;
            // A shorter number is kept while more digits can still bring it into the range, e.g.
            // "1" towards 10 to 20.
            for (long low = input, high = input; 0 < low && low <= Math.max(min, max);
                    low *= 10, high = high * 10 + 9) {
                // With a range of 10 to 20, typing "3" gives 30 to 39 after one more digit, which
                // is already past 20, so it is rejected. Zero or negative input skips the loop and
                // is rejected.
                if (high >= Math.min(min, max)) return null;
            }
        } catch (NumberFormatException nfe) {}
        // For insertions, returning "" drops the typed text. For a pure deletion, including one
        // that empties the field, it has the same effect as accepting.
        return "";
    }
}
