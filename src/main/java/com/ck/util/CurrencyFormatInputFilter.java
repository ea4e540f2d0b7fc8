package com.ck.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Money input: digits with at most one dot and at most two digits after it. An edit that would
 * break this is refused.
 */
public class CurrencyFormatInputFilter implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("^\\d*(\\.\\d{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text the edit would produce: dest before the replaced range, the new
        // characters, then dest after it; typing "45" at the end of "12.3" gives "12.345".
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (MONEY.matcher(result).matches()) {
            return null;
        }
        // Refuses the edit by putting back the replaced text, so "12.345" is rejected and the
        // field stays "12.3"; an empty field or a lone "." still passes.
        return dest.subSequence(dstart, dend);
    }
}
