/*
 * Colours each tab's text during indicator transitions. The selected colour applies only at a full
 * transition; the default colour applies otherwise.
 */
package com.zalroria.smbus.core.more.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class HomeBizOverviewTransitionTextListener implements Indicator.OnTransitionListener {
    int colorFg = Color.parseColor("#333333");
    int colorFgSelected = Color.parseColor("#3591ed");

    @Override
    public void onTransition(View view, int position, float positionOffset) {

        // Every tab view must be a TextView, or this cast throws.
        TextView textView = (TextView) view;
        // Any fractional offset, such as 0.5 midway, gets the default colour, so the change is
        // sudden rather than blended.
        if (positionOffset >= 1) {
            textView.setTextColor(colorFgSelected);
        } else {
            textView.setTextColor(colorFg);
        }
    }
}
