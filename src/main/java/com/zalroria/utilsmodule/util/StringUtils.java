/*
 * Provides string checks, phone-number masking, and builders for styled text. The check methods
 * accept null and return a boolean. changeColor treats null content as empty, and
 * createSpannableString treats null entries of texts as empty. The two builders place
 * ForegroundColorSpan and RelativeSizeSpan ranges by character offset.
 */
package com.zalroria.utilsmodule.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /** 中国大陆手机号：1开头的11位数字 */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

    private StringUtils() {
    }

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null 或去掉首尾空白后为空
     */
    public static boolean isBlank(String str) {
        // trim removes only characters up to U+0020, so a string holding only a full-width space
        // (U+3000) is not blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 两个字符串是否相等，两者都为 null 时相等
     */
    public static boolean isEquals(String actual, String expected) {
        return actual == null ? expected == null : actual.equals(expected);
    }

    public static boolean isPhoneNumber(String mobileNo) {
        // matches() requires the whole string to fit: "13812345678" passes, while "+8613812345678"
        // and 10-digit inputs fail.
        return mobileNo != null && PHONE_NUMBER.matcher(mobileNo).matches();
    }

    /**
     * 隐藏手机号中间四位，如 13812345678 显示为 138****5678
     */
    public static String hideHalfPhoneNumber(String mobileNo) {
        if (mobileNo == null) {
            return "";
        }
        // Strings shorter than 7 are returned unchanged because the first three and last four
        // characters would overlap. For lengths 7 to 10, "****" is still inserted, so "1234567"
        // becomes "123****4567".
        if (mobileNo.length() < 7) {
            return mobileNo;
        }
        return mobileNo.substring(0, 3) + "****" + mobileNo.substring(mobileNo.length() - 4);
    }

    /**
     * 将 content 中所有 keyword 用 colorResId 的颜色高亮
     */
    public static SpannableString changeColor(Context context, String content, String keyword, int colorResId) {
        SpannableString spannableString = new SpannableString(content == null ? "" : content);
        // An empty keyword must be rejected here, because indexOf("", end) returns end and the
        // loop below would never advance.
        if (isEmpty(content) || isEmpty(keyword)) {
            return spannableString;
        }
        int color = ContextCompat.getColor(context, colorResId);
        int start = content.indexOf(keyword);
        while (start >= 0) {
            int end = start + keyword.length();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching on from end skips overlapping matches: in "aaa", the keyword "aa" is
            // coloured once, over 0..2.
            start = content.indexOf(keyword, end);
        }
        return spannableString;
    }

    /**
     * 拼接多段文字，每段可单独设置颜色（颜色资源 id）和相对字号，colorResIds、sizes 可为 null
     */
    public static SpannableStringBuilder createSpannableString(Context context, String[] texts, int[] colorResIds, float[] sizes) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i] == null ? "" : texts[i];
            // start and end bracket only the text just appended, so each segment's styles stay
            // within that segment.
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // colorResIds and sizes may be shorter than texts; segments past their end get no
            // colour or no size.
            if (colorResIds != null && i < colorResIds.length) {
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorResIds[i])),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (sizes != null && i < sizes.length) {
                // RelativeSizeSpan scales the current text size, so 1.5f draws this segment at
                // 150%.
                builder.setSpan(new RelativeSizeSpan(sizes[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
