/*
 * InputFilter that rebuilds the text as it would read after the edit and keeps the edit only if
 * that text parses as an int in [min, max].
 */
package com.dorderel.wuhaienterprise.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts only edits that leave a whole number from min to max.
 */
public class InputRangeFilter implements InputFilter {

    private final int min;
    private final int max;

    public InputRangeFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The would-be text: dest before the change, the inserted source, then dest after it; e.g.
        // dest "1" with "5" typed at the end gives "15".
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // An edit that empties the field is always allowed, so the user can delete everything.
        if (result.isEmpty()) {
            return null;
        }
        try {
            int value = Integer.parseInt(result);
            // Returning null keeps the edit and "" drops it; with max 100, typing "150" is
            // refused.
            return value >= min && value <= max ? null : "";
        } catch (NumberFormatException e) {
            // Non-digits or a number past int range fail to parse and are refused.
            return "";
        }
    }
}
