/*
 * Shows the transaction record pages (titled 交易记录) as tabs: a ScrollIndicatorView and an
 * SViewPager joined by an IndicatorViewPager, with pages supplied by BusinessRecordPagerAdapter.
 * initViews sets up the toolbar, adapter and tab underline, and initData opens the tab given by
 * the index intent extra.
 */
package com.zalroria.smbus.core.recharge.view;

import android.graphics.Color;

import butterknife.BindView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.recharge.adapter.BusinessRecordPagerAdapter;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.viewpager.SViewPager;

public class BusinessRecordsActivity extends BusBaseActivity {

    /**
     * Not bound by Butter Knife; initViews creates it.
     */
    BusBaseToolbar mToolbar;

    @BindView(R.id.siv_card_status_tab)
    ScrollIndicatorView siv;
    @BindView(R.id.vp_card_status_page)
    SViewPager vpHomePage;

    private IndicatorViewPager indicatorViewPager;
    // 初始显示的页
    private int index;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_card);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("交易记录");
        //设置适配器
        indicatorViewPager = new IndicatorViewPager(siv, vpHomePage);

        BusinessRecordPagerAdapter recordPagerAdapter = new BusinessRecordPagerAdapter(activity(), getSupportFragmentManager());
        indicatorViewPager.setAdapter(recordPagerAdapter);
        siv.setOnTransitionListener(new VoucherPackageTransitionTextListener());
        // The tab underline is drawn in #3591ed, 10 px tall, and its width is fixed at 73 dp
        // converted to pixels.
        ColorBar colorBar = new ColorBar(activity(),Color.parseColor("#3591ed"), 10);
        colorBar.setWidth((int) ScreenUtils.dpToPx(activity(), 73));
        siv.setScrollBar(colorBar);
        siv.setSplitAuto(true);
        // Lets the user swipe between pages as well as tap tabs.
        vpHomePage.setCanScroll(true);
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, the first tab.
        index = getIntent().getIntExtra("index", 0);
        vpHomePage.setCurrentItem(index);
    }
}
