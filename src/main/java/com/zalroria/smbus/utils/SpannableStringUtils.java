package com.zalroria.smbus.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * Fluent wrapper around one SpannableStringBuilder. Each setter attaches a span over [start, end)
 * and returns this, so calls chain and end with setText. Indexes must lie within the text with
 * start <= end, or setSpan throws IndexOutOfBoundsException.
 */
public class SpannableStringUtils {
    private SpannableStringBuilder builder;
    private static SpannableStringUtils instance;

    //文字风格常量
    private final int BOLD = 1;
    private final int ITALIC = 2;
    private final int BOLD_ITALIC = 3;

    private boolean isClickable = false;//是否设置文字的点击事件

    public SpannableStringUtils(String text) {
        builder = new SpannableStringBuilder(text);
    }

    /**
     * 获取实例
     *
     * @param text 传进来的字符串
     * @return 本类
     */
    public static SpannableStringUtils getInstance(String text) {
        // Every call builds a fresh object around the given text, so spans never carry over
        // between calls. The static field holds only the most recent one.
        instance = new SpannableStringUtils(text);
        return instance;
    }

    /**
     * 设置前景色
     *
     * @param start 开始位置
     * @param end   结束位置
     * @param color 颜色，用 Color.color
     * @return 本类
     */
    public SpannableStringUtils setForegroundColor(int start, int end, int color) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // SPAN_EXCLUSIVE_INCLUSIVE, used by every setter here, extends the span over text later
        // inserted at its end but not at its start.
        builder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    /**
     * 设置背景色
     *
     * @param start 开始位置
     * @param end   结束位置
     * @param color 颜色，用 Color.color
     * @return 本类
     */
    public SpannableStringUtils setBackgroundColor(int start, int end, int color) {
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(color);
        builder.setSpan(backgroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    /**
     * 设置字体的大小，此处向外部公开的是 px大小，不是sp
     *
     * @param start 开始位置
     * @param end   结束位置
     * @param size  字体大小
     * @return 本类
     */
    public SpannableStringUtils setTextSize(int start, int end, int size) {
        // AbsoluteSizeSpan(int) takes pixels. Convert sp or dp before calling.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size);
        builder.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    /**
     * 设置文字字体的风格
     *
     * @param start    开始位置
     * @param end      结束位置
     * @param typeface 类型，用 typeface，也就是int变量
     * @return 本类
     */
    public SpannableStringUtils setTextStyle(int start, int end, int typeface) {
        // Expects a Typeface style value. The BOLD, ITALIC and BOLD_ITALIC constants above use the
        // same numbers.
        StyleSpan styleSpan = new StyleSpan(typeface);
        builder.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    /**
     * 设置删除线
     *
     * @param start 开始位置
     * @param end   结束位置
     * @return 本类
     */
    public SpannableStringUtils setStrikeThroughSpan(int start, int end) {
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        builder.setSpan(strikethroughSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    /**
     * 设置下划线
     *
     * @param start 开始位置
     * @param end   结束位置
     * @return 本类
     */
    public SpannableStringUtils setUnderlineSpan(int start, int end) {
        UnderlineSpan underlineSpan = new UnderlineSpan();
        builder.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    /**
     * 设置图片
     *
     * @param start 开始位置
     * @param end   结束位置
     * @param resId 图片的id
     * @return 本类
     */
    public SpannableStringUtils setImageSpan(Context context, int start, int end, int resId) {
        // When drawn, the characters from start to end are replaced by the image, so the range
        // should cover placeholder characters.
        ImageSpan imageSpan = new ImageSpan(context, resId);
        builder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    /**
     * 设置点击事件
     *
     * @param start 开始位置
     * @param end   结束位置
     * @return 本类
     */
    public SpannableStringUtils onClickSpan(int start, int end, ClickableSpan clickableSpan) {
        // Recorded so that setText installs LinkMovementMethod. Without it the ClickableSpan never
        // receives taps.
        this.isClickable = true;
        builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    /**
     * 最后设置给外部的TextView
     *
     * @param textView 传过来的 textview
     * @return 本类
     */
    public SpannableStringUtils setText(TextView textView) {
        // Call this after all setters. A click span added later would not switch on the movement
        // method.
        textView.setText(builder);
        // 设置点击事件，要跟TextView相结合
        if (isClickable == true) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }
}
