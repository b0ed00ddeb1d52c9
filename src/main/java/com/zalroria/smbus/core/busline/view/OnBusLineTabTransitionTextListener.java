/*
 * Gives the indicator's text transition the tv_tab TextView found in each tab item view; that
 * view's colour and size are what the transition changes.
 */
package com.zalroria.smbus.core.busline.view;

import android.view.View;
import android.widget.TextView;

import com.zalroria.smbus.R;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * 公交线路页签（item_bus_line_tab：图标 + 文字）的颜色与字号过渡，作用于其中的 tv_tab。
 * 图标的选中状态由页签自身的 selected 状态切换。
 */
public class OnBusLineTabTransitionTextListener extends OnTransitionTextListener {

    @Override
    public TextView getTextView(View tabItemView, int position) {
        return tabItemView.findViewById(R.id.tv_tab);
    }
}
