/*
 * Restyles each bottom tab as the indicator reports how far it is selected: positionOffset runs
 * from 0 (not selected) to 1 (selected). An optional colour gradient and optional text sizes, set
 * through the chained setters before use, are interpolated by that value. Each call then ends with
 * a fixed icon and text colour chosen by whether the tab is fully selected.
 */
package com.zalroria.smbus.core.main.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalroria.smbus.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.utils.ColorGradient;

/**
 * 底部标签选中与未选中之间的区别：
 * 图标与文字颜色切换，可选的文字颜色渐变与文字大小过渡
 */

public class MainPagerTransitionTextListener implements Indicator.OnTransitionListener {
    String TAG = this.getClass().getSimpleName();
    private ColorGradient gradient;
    /**
     * -1 means unset: text size changes only once setSize has given both sizes positive values.
     * dFontFize holds the selected size minus the unselected size.
     */
    private float selectSize = -1, unSelectSize = -1, dFontFize = -1;
    private boolean isPxSize = false;//尺寸是否是像素，DP/SP
    /**
     * Both arrays are indexed by tab position, so each needs one entry per tab, four here.
     */
    private int[] tabIcons = new int[]{R.drawable.ic_home_page_n, R.drawable.ic_tab_route_d, R.drawable.ic_wallet_n, R.drawable.ic_user_page_n};
    private int[] tabSelectedIcons = new int[]{R.drawable.ic_home_page_c, R.drawable.ic_tab_route_s, R.drawable.ic_wallet_c, R.drawable.ic_user_page_c};
    int colorFg = Color.parseColor("#5f6c8c");
    int colorFgSelected = Color.parseColor("#4074fb");
    SystemBarTintManager mainPagerTintManager;

    public final MainPagerTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.isPxSize = false;
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        // Example: selectSize 14 and unSelectSize 12 give a difference of 2, so an offset of 0.5
        // gives size 13.
        this.dFontFize = selectSize - unSelectSize;
        return this;
    }

    public final MainPagerTransitionTextListener setValueFromRes(Context context, int selectColorValue, int unSelectColorValue, int selectSizeValue, int unSelectSizeValue) {
        setColorId(context, selectColorValue, unSelectColorValue);
        setSizeId(context, selectSizeValue, unSelectSizeValue);
        return this;
    }

    public final MainPagerTransitionTextListener setColorId(Context context, int selectColorValue, int unSelectColorValue) {
        Resources resources = context.getResources();
        return setColor(resources.getColor(selectColorValue),
                resources.getColor(unSelectColorValue));
    }

    public final MainPagerTransitionTextListener setSizeId(Context context, int selectSizeValue, int unSelectSizeValue) {
        Resources resources = context.getResources();
        //dp 转位像素
        setSize(resources.getDimensionPixelSize(selectSizeValue), resources.getDimensionPixelSize(unSelectSizeValue));
        // This must come after setSize, which resets isPxSize to false; the sizes read here are
        // already in pixels.
        isPxSize = true;
        return this;

    }

    public MainPagerTransitionTextListener(SystemBarTintManager tintManager) {
        mainPagerTintManager = tintManager;
    }

    public final MainPagerTransitionTextListener setColor(int selectColor, int unSelectColor) {
        // The gradient has 100 steps from the unselected to the selected colour, matching the
        // offset × 100 index used in onTransition.
        this.gradient = new ColorGradient(unSelectColor, selectColor, 100);
        return this;
    }

    public TextView getTextView(View tabItemView, int position) {
        return tabItemView.findViewById(R.id.tv_tab);
    }

    public ImageView getImageView(View tabItemView, int position) {
        return tabItemView.findViewById(R.id.iv_tab);
    }

    @Override
    public void onTransition(View view, int position, float positionOffset) {
        TextView textView = getTextView(view, position);
        ImageView imageView = getImageView(view, position);

        if (gradient != null) {
            // An offset of 0.5 picks step 50, halfway between the two colours.
            textView.setTextColor(gradient.getColor((int) (positionOffset * 100)));
        }
        if (unSelectSize > 0 && selectSize > 0) {
            // Pixel sizes need COMPLEX_UNIT_PX, because the one-argument setTextSize treats its
            // value as sp.
            if (this.isPxSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectSize + dFontFize * positionOffset);
            } else {
                textView.setTextSize(unSelectSize + dFontFize * positionOffset);
            }
        }
        // This runs after the gradient, so each call ends with one of the two fixed colours, and
        // the selected icon appears only at a full offset of 1.
        if (positionOffset >= 1) {
            imageView.setImageResource(tabSelectedIcons[position]);
            textView.setTextColor(colorFgSelected);
        } else {
            imageView.setImageResource(tabIcons[position]);
            textView.setTextColor(colorFg);
        }
    }
}
