/*
 * Sets up the voucher package screen as scrolling tabs over a swipeable pager. initViews links the
 * tab indicator to the pager through IndicatorViewPager and gives it a page adapter that supplies
 * the tabs and pages. It then sets a text-color listener on the tabs and an underline bar, and it
 * turns on swiping. initData does nothing, since each page loads its own data.
 */
package com.zalroria.smbus.core.recharge.view;

import android.graphics.Color;

import butterknife.BindView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.recharge.adapter.VoucherPackageViewPagerAdapter;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.viewpager.SViewPager;

/**
 * 券包
 */
public class VoucherPackageActivity extends BusBaseActivity {
    @BindView(R.id.siv_card_status_tab)
    ScrollIndicatorView siv;
    @BindView(R.id.vp_card_status_page)
    SViewPager vpHomePage;

    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_card);
    }

    @Override
    protected void initViews() {
        super.initViews();
        new BusBaseToolbar(this).initToolbarWithBackAndTitle("券包");
        // The tab indicator and the pager are bound together, so choosing a tab and swiping a page
        // stay in step.
        indicatorViewPager = new IndicatorViewPager(siv, vpHomePage);
        VoucherPackageViewPagerAdapter adapter = new VoucherPackageViewPagerAdapter(activity(), getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        siv.setOnTransitionListener(new VoucherPackageTransitionTextListener());
        // The bar's color matches the selected-tab text color in
        // VoucherPackageTransitionTextListener; its width is converted from 47 dp to pixels for
        // the screen's density.
        ColorBar colorBarForIndex = new ColorBar(activity(), Color.parseColor("#3591ed"), 10);
        colorBarForIndex.setWidth((int) ScreenUtils.dpToPx(activity(), 47));
        siv.setScrollBar(colorBarForIndex);
        siv.setSplitAuto(true);
        // Swiping between pages is enabled.
        vpHomePage.setCanScroll(true);

    }

    @Override
    protected void initData() {

    }
}
