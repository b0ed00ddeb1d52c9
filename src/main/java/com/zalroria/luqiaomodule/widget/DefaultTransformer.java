package com.zalroria.luqiaomodule.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer for a vertical pager (AutoScrollVerticalViewPager): each page's horizontal
 * offset is cancelled and replaced by the same offset downwards, so pages slide up and down.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    }
}
