/*
 * Supplies the four tabs of a business overview pager. getViewForTab labels each tab from
 * tabNames, and getFragmentForPage maps the same positions to content pages. Positions 0 and 1 get
 * text pages keyed by a string. Positions 2 and 3 get list pages filtered by a MoreServiceTypeEnum
 * value.
 */
package com.zalroria.smbus.core.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.more.constant.MoreServiceTypeEnum;
import com.zalroria.smbus.core.more.view.BizOverviewListFragment;
import com.zalroria.smbus.core.more.view.BizOverviewTextFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * HomeBizOverviewPagerAdapter
 *
 * @Description 业务概览
 */
public class HomeBizOverviewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private String[] tabNames = new String[]{"集团简介", "业务介绍", "子公司地址", "场站地址"};
    private BusBaseFragment[] fragments = new BusBaseFragment[4];
    private LayoutInflater inflater;

    public HomeBizOverviewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The tab count follows tabNames, so adding a name needs a matching case in
        // getFragmentForPage.
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View view, ViewGroup container) {
        // Reuses the recycled tab view when one is given. The cast below requires the root of
        // tab_biz_overview to be a TextView.
        if (view == null) {
            view = inflater.inflate(R.layout.tab_biz_overview, container, false);
        }
        TextView textView = (TextView) view;
        textView.setText(tabNames[position]);
        return view;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A new fragment is created on each call. Any position past 3 falls to the default, which
        // gives the same site management page as position 3.
        switch (position) {
            case 0:
                return BizOverviewTextFragment.newInstance("groupDesc");
            case 1:
                return BizOverviewTextFragment.newInstance("bizDesc");
            case 2:
               return BizOverviewListFragment.newInstance(MoreServiceTypeEnum.SUBSIDIARY);
            case 3:
                return BizOverviewListFragment.newInstance(MoreServiceTypeEnum.SITE_MANAGEMENT);
            default:
                return BizOverviewListFragment.newInstance(MoreServiceTypeEnum.SITE_MANAGEMENT);
        }
    }
}
