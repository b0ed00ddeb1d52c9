/*
 * Shows the user's discount ticket cards as swipeable pages with a scrolling tab strip, the pages
 * coming from MyVirtualTicketViewPagerAdapter. An "index" extra of 1 opens pager item 3;
 * CardSubmitSuccessActivity sends it after a month card purchase without real-name auth. The
 * screen finishes on EventBus message type 80002, which CardSubmitSuccessActivity posts when it
 * starts.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.graphics.Color;

import butterknife.BindView;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.recharge.view.VoucherPackageTransitionTextListener;
import com.zalroria.smbus.core.virtualcard.adapter.MyVirtualTicketViewPagerAdapter;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.viewpager.SViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVirtualTicketActivity extends BusBaseActivity {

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

        BusBaseToolbar mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("我的优惠票卡");
        // Links the tab strip to the pager so tab selection and swiping stay in step.
        indicatorViewPager = new IndicatorViewPager(siv, vpHomePage);
        indicatorViewPager.setAdapter(new MyVirtualTicketViewPagerAdapter(activity(), getSupportFragmentManager()));
        siv.setOnTransitionListener(new VoucherPackageTransitionTextListener());
        ColorBar changeBar = new ColorBar(activity(), Color.parseColor("#2c6eff"), 2);
        // The underline is 40dp wide, converted to pixels for the current screen.
        changeBar.setWidth((int) ScreenUtils.dpToPx(activity(), 40));
        siv.setScrollBar(changeBar);
        siv.setSplitAuto(true);
        vpHomePage.setCanScroll(true);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, leaving the pager on its first page.
        int index = getIntent().getIntExtra("index", 0);
        if (index == 1) {
            // Runs after initViews has set the adapter, so item 3 exists when it is selected.
            vpHomePage.setCurrentItem(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(EventBusMessage message) {
        switch (message.type) {
            // Type 80002 is posted by CardSubmitSuccessActivity.initViews, so this screen closes
            // before the result screen is shown.
            case 80002:
                finish();
                break;

        }

    }
}
