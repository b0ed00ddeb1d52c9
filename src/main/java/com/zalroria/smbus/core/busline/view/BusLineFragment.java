/*
 * Shows the bus line query screen: a search entry that opens GlobalSearchActivity and a scrolling
 * tab strip linked to a ViewPager whose pages come from BusLinePageAdapter. initViews creates the
 * presenter and then builds the pager from the bound sivBusLine and vpBusLine views, so those
 * views must be bound before it runs. initOnlyOnce and lazyLoad do nothing here.
 */
package com.zalroria.smbus.core.busline.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.busline.adapter.BusLinePageAdapter;
import com.zalroria.smbus.core.busline.interfaces.IBusLineContrast;
import com.zalroria.smbus.core.busline.presenter.BusLinePresenter;
import com.zalroria.smbus.core.search.view.GlobalSearchActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

/**
 * 线路查询页面
 */
public class BusLineFragment extends BusBaseFragment<IBusLineContrast.Presenter> implements IBusLineContrast.View {

    @BindView(R.id.tv_bus_line_search)
    TextView tvBusLineSearch;
    @BindView(R.id.siv_bus_line)
    ScrollIndicatorView sivBusLine;

    @BindView(R.id.vp_bus_line)
    ViewPager vpBusLine;
    /**
     * Links the tab strip and the pager so that selecting a tab and swiping pages stay in step.
     */
    private IndicatorViewPager indicatorViewPager;
    private BusLinePageAdapter mPagerAdapter;

    public static BusLineFragment newInstance() {
        return new BusLineFragment();
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_busline;
    }

    @Override
    protected void initViews() {
        presenter = new BusLinePresenter(this);
        // 初始化Tab
        initPager();
    }

    /**
     * 初始化Tab
     * 渐变颜色选择
     */
    private void initPager() {
        // The child fragment manager is used because the pages are fragments nested in this
        // fragment.
        mPagerAdapter = new BusLinePageAdapter(getActivity(), getChildFragmentManager());
        OnBusLineTabTransitionTextListener tabTransitionTextListener = new OnBusLineTabTransitionTextListener();
        // The first colour is for the selected tab and the second for the others; passing 13 for
        // both sizes keeps tab text one size while only the colour changes.
        tabTransitionTextListener.setColor(0xFF2764FB, 0xFF545B6B).setSize(13, 13);
        sivBusLine.setOnTransitionListener(tabTransitionTextListener);
        // Draws the selected tab's underline as a coloured bar 4 units thick.
        sivBusLine.setScrollBar(new ColorBar(getContext(), 0xFF2462FB, 4));
        // Keeps two pages on each side of the current one alive, so with up to three tabs no page
        // is rebuilt while swiping.
        vpBusLine.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(sivBusLine, vpBusLine);
        // The adapter is set only after the indicator and pager are linked, so the tabs are built
        // from it through the IndicatorViewPager.
        indicatorViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    protected void initOnlyOnce() {

    }

    @Override
    protected void lazyLoad() {

    }


    @OnClick(R.id.tv_bus_line_search)
    public void onViewClicked(View view) {
        // Only the search box id is handled; any other view id falls through with no action.
        switch (view.getId()) {
            case R.id.tv_bus_line_search:
                startActivity(new Intent(getActivity(), GlobalSearchActivity.class));
                break;
        }
    }

}
