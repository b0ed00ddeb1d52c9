/*
 * Styles indicator tab text as the selection moves: a tab counts as selected only when
 * selectPercent reaches 1 and then gets dark, 15dp, fake-bold text, while any lower value, such as
 * 0.6 mid-swipe, gets grey, 13dp, regular text, so the style jumps rather than blends.
 */
package com.zalroria.smbus.core.homepage.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class HomeNearStationTransitionTextListener implements Indicator.OnTransitionListener {

    int colorFg = Color.parseColor("#999999");
    int colorFgSelected = Color.parseColor("#333333");

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = (TextView) view;
        TextPaint paint = textView.getPaint();
        if (selectPercent >= 1) {
            textView.setTextColor(colorFgSelected);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,15);
            paint.setFakeBoldText(true);

        } else {
                textView.setTextColor(colorFg);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,13);
                paint.setFakeBoldText(false);
            }
    }
}
