/*
 * Supplies the three tabs of the voucher package screen, whose labels mean unused, used and
 * expired. getViewForTab builds a text tab for each label, and getFragmentForPage creates a
 * VoucherPackageFragment for each page. Page positions 0, 1 and 2 map to fragment arguments 1, 2
 * and 3. The tab count comes from tabNames, so the labels and pages must stay in step.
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
import com.zalroria.smbus.core.recharge.view.VoucherPackageFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class VoucherPackageViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private String[] tabNames = {"未使用","已使用","已过期"};
    private LayoutInflater inflater;
    /**
     * Sized to match tabNames.
     */
    private BusBasePageListFragment[] fragments = new BusBasePageListFragment[tabNames.length];

    public VoucherPackageViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {

        // Reuses the indicator's recycled tab view when one is given and only inflates otherwise.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tab_biz_overview, container, false);
        }
        // The cast requires the root of tab_biz_overview to be a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(tabNames[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {

        // The fragment argument is the position plus one, so position 1 (the "used" tab) calls
        // newInstance(2).
        switch (position) {
            case 0:
                return  VoucherPackageFragment.newInstance(1);
            case 1:
                return  VoucherPackageFragment.newInstance(2);
            case 2:
                return  VoucherPackageFragment.newInstance(3);
        }
        // Any position outside 0 to 2 falls back to the same fragment as the expired tab.
        return  VoucherPackageFragment.newInstance(3);
    }

}
