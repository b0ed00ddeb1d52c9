/*
 * Colors a tab's text by its selection offset: the tab turns the selected color only when the
 * offset reaches 1, and any smaller offset gives the grey color, so the color switches at once
 * without fading.
 */
package com.zalroria.smbus.core.recharge.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class VoucherPackageTransitionTextListener implements Indicator.OnTransitionListener {
    int colorFg = Color.parseColor("#999999");
    /**
     * This is the same color as the indicator bar in VoucherPackageActivity.
     */
    int colorFgSelected = Color.parseColor("#3591ed");
                @Override
                public void onTransition(View view, int position, float offset) {
                    // The cast assumes each tab view is a TextView; any other view type would fail
                    // here.
                    TextView t = ((TextView) view);
                    if (offset >= 1) {
                        t.setTextColor(colorFgSelected);
                    } else {
                        t.setTextColor(colorFg);
                    }
                }
            }
