/*
 * Styles one range of a string resource's text inside a TextView and makes that range clickable.
 * The size, if given, is converted from sp to px by sp2px and set as an absolute size. A click
 * span then supplies the color and underline and forwards taps to the listener. The link movement
 * method set at the end is what lets taps reach that span.
 */
package com.zalroria.smbus.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalroria.smbus.base.application.BusApplication;

/**
 * 类说明: TextView 设置部分文字样式（颜色、点击事件、字体大小）
 */
public class TextViewUtils {

    /**
     * @param tv：TextView;                                                   
     * @param stingResId：字符串资源的id                                            
     * @param isUnderline：是否有下划线                                 
     * @param spColor：某段文字的颜色                                             
     * @param spans：某段文字的起始位置                                             
     * @param spane：某段文字的结束位置 
     * @param spTextSize：某段文字的字体大小                                            
     * @param onClickListener：某段文字的监听事件    
     */
    public static void setSpan(TextView tv, int stingResId, boolean isUnderline,
                               int spColor, int spans, int spane, int spTextSize, final View.OnClickListener onClickListener) {
        Context context = BusApplication.getContext();
        // A transparent highlight stops the tapped range from showing a selection background.
        tv.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));

        String text = context.getString(stingResId);
        //用于在TextView中显示带颜色，样式的文本
        SpannableString span = new SpannableString(text);
        final int color = spColor;
        final boolean underline = isUnderline;
        // Negative bounds mean the whole string: the start falls back to 0 and the end to the text
        // length, so -1 and -1 on an 11-character string give the range 0 to 11.
        if (spans <= -1) {
            spans = 0;
        }
        if (spane <= -1) {
            spane = text.length();
        }
        // The size is only applied when it is positive, so zero or a negative value keeps the
        // TextView's own size.
        if (spTextSize > 0) {
            spTextSize = sp2px(context, spTextSize);
            //绝对大小
            span.setSpan(new AbsoluteSizeSpan(spTextSize), spans, spane, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // With a null listener, a click does nothing, but the color and underline are
                // still drawn.
                if (onClickListener != null) {
                    onClickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // A value of -1 means no color was given; any other value is used as a color
                // resource id.
                if (color == -1) {
                    // 未指定颜色资源时默认蓝色
                    ds.setColor(Color.BLUE);
                } else {
                    ds.setColor(ContextCompat.getColor(context, color));
                }
                ds.setUnderlineText(underline);
            }
        }, spans, spane, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
        //点击事件生效；
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    //sp转px
    private static int sp2px(Context context, float spValue) {
        //文字大小之间的转换
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel: 14sp at scale 2.625 gives
        // 36.75, plus 0.5 is 37.25, which becomes 37.
        return (int) (spValue * fontScale + 0.5f);
    }
}
