/*
 * Backs a tabbed record screen: each tab label is a TextView inflated from tab_biz_overview and
 * titled from tabNames, and each page is a new fragment chosen by position. The tab count is the
 * length of tabNames, so the labels and the page switch in getFragmentForPage must stay in step.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBasePageListFragment;
import com.zalroria.smbus.core.more.view.GasPayRecordFragment;
import com.zalroria.smbus.core.recharge.view.BusRecordNewFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class BusinessRecordPagerAdapter extends
        IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private LayoutInflater inflater;

    private String[] tabNames = {"公交刷码", "加油记录"};
    private BusBasePageListFragment[] fragments = new BusBasePageListFragment[4];

    public BusinessRecordPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One tab per name: bus rides at 0, refuel records at 1 (the gas screen opens index 1).
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // The indicator may hand back an earlier tab view; only when it has none is a new one
        // inflated, unattached, into container.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tab_biz_overview, container,
                    false);
        }
        // Requires the root of tab_biz_overview to be a TextView, otherwise this cast throws
        // ClassCastException.
        TextView textView = (TextView) convertView;
        textView.setText(tabNames[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Each call builds a fresh fragment; any position other than 1, including out-of-range
        // ones, yields the bus record fragment.
        switch (position) {
            case 0:
                return BusRecordNewFragment.newInstance();
            case 1:
                return GasPayRecordFragment.newInstance();
            default:
                return BusRecordNewFragment.newInstance();
        }
    }
}
