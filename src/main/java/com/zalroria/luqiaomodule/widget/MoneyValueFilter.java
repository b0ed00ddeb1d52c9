package com.zalroria.luqiaomodule.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for money amounts: digits with at most one decimal point and two decimals, and
 * the point only after a digit ("12", "12.", "12.5", "12.50"). Any change that would leave other
 * text is refused as a whole.
 */
public class MoneyValueFilter implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("(\\d+(\\.\\d{0,2})?)?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (MONEY.matcher(result).matches()) {
            return null;
        }
        // Keeps the text that the change would have replaced.
        return dest.subSequence(dstart, dend);
    }
}
