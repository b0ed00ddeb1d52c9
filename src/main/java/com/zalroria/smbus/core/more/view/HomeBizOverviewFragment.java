/*
 * Shows a scrolling tab indicator linked to a view pager whose pages come from
 * HomeBizOverviewPagerAdapter. initViews connects the two and sets a listener that colours the tab
 * text. It also adds a coloured underline bar a quarter of the window wide. The hooks for one-time
 * setup, visibility and lazy loading add nothing beyond the base class.
 */
package com.zalroria.smbus.core.more.view;

import butterknife.BindView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.more.adapter.HomeBizOverviewPagerAdapter;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.viewpager.SViewPager;

public class HomeBizOverviewFragment
        extends BusBaseFragment {

    @BindView(R.id.siv_business)
    ScrollIndicatorView sivBusiness;
    @BindView(R.id.vp_home_page)
    SViewPager vpHomePage;

    IndicatorViewPager indicatorViewPager;

    public static HomeBizOverviewFragment newInstance() {

        return new HomeBizOverviewFragment();
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_home_biz_overview;
    }

    @Override
    protected void initViews() {

        float width = ScreenUtils.getWindowWidth(getActivity());

        indicatorViewPager = new IndicatorViewPager(sivBusiness,vpHomePage);
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        indicatorViewPager.setAdapter(new HomeBizOverviewPagerAdapter(getContext(), getChildFragmentManager()));

        // The listener recolours the tab text as the selection moves.
        sivBusiness.setOnTransitionListener(new HomeBizOverviewTransitionTextListener());
        ColorBar colorBar = new ColorBar(getContext(), 0xff2C65FB, 10);
        // A quarter of the window width, e.g. a 1080 pixel window gives a 270 pixel bar.
        colorBar.setWidth((int) (width / 4f));
        sivBusiness.setScrollBar(colorBar);
        sivBusiness.setSplitAuto(true);
    }

    @Override
    protected void initOnlyOnce() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();


    }

    @Override
    protected void lazyLoad() {

    }
}
