/*
 * Shows ride orders as swipeable pages under a scrolling tab strip. initViews joins the tab strip
 * and the view pager through an IndicatorViewPager. It supplies a fragment pager adapter built
 * with the line type from the "custom_bus_direct" extra, and styles the tabs with a text
 * transition listener and a coloured underline bar. The activity loads nothing itself; the page
 * content comes from the adapter's fragments.
 */
package com.zalroria.smbus.core.custombus.view;

import android.graphics.Color;

import butterknife.BindView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.custombus.adapter.CustomBusRecordPagerAdapter;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;
import com.zalroria.smbus.core.recharge.view.VoucherPackageTransitionTextListener;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.viewpager.SViewPager;

/**
 * 乘车订单
 */
public class CustomBusOrderActivity extends BusBaseActivity {
    @BindView(R.id.siv_card_status_tab)
    ScrollIndicatorView siv;
    @BindView(R.id.vp_card_status_page)
    SViewPager vpHomePage;
    BusBaseToolbar mToolbar;
    private IndicatorViewPager indicatorViewPager;
    private int index;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_custom_bus_order);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("乘车订单");
        // The indicator and the pager must be linked before the adapter is set on them.
        indicatorViewPager = new IndicatorViewPager(siv, vpHomePage);
        // Falls back to the municipal line when the extra is missing; CustomBusActivity passes its
        // car-pooling type.
        index = getIntent().getIntExtra("custom_bus_direct", LineTypeEnum.MUNICIPAL_LINE.type);

        CustomBusRecordPagerAdapter fragmentPageAdapter = new CustomBusRecordPagerAdapter(activity(), getSupportFragmentManager(), index);
        indicatorViewPager.setAdapter(fragmentPageAdapter);
        siv.setOnTransitionListener(new VoucherPackageTransitionTextListener());

        ColorBar colorBar = new ColorBar(activity(), Color.parseColor("#3591ed"), 10);
        // 73 dp is converted to pixels, so the underline keeps the same physical width on every
        // screen density.
        colorBar.setWidth((int) ScreenUtils.dpToPx(activity(), 73f));
        siv.setScrollBar(colorBar);
        // Split mode spreads the tabs across the strip's width instead of packing them from the
        // left.
        siv.setSplitAuto(true);
        // Allows page changes by swiping as well as by tapping a tab.
        vpHomePage.setCanScroll(true);

    }

}
