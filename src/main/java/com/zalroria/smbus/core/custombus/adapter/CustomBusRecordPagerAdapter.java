/*
 * Supplies the four tabs and pages of a tabbed order list. Each tab is a TextView inflated from
 * tab_biz_overview with a fixed label, and each page is a CustomBusOrderFragment. The page's
 * position is passed as the first argument of newInstance and the constructor's index as the
 * second, so every page shares the same index.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalroria.smbus.R;
import com.zalroria.smbus.core.custombus.view.CustomBusOrderFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class CustomBusRecordPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private LayoutInflater inflater;
    /**
     * The labels read all orders, usable, completed and refunded orders, and their length is the
     * tab count.
     */
    private String[] tabNames = {"全部订单", "可使用", "已完成", "退票订单"};
    private int mIndex;

    public CustomBusRecordPagerAdapter(Context context, FragmentManager fragmentManager,int index) {
        super(fragmentManager);
        this.inflater = LayoutInflater.from(context);
        mIndex = index;
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused and only its label changes, and the layout's root must be
        // a TextView for the cast to succeed.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tab_biz_overview, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(tabNames[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        switch (position) {
            case 0:
                return CustomBusOrderFragment.newInstance(0,mIndex);
            case 1:
                return CustomBusOrderFragment.newInstance(1,mIndex);
            case 2:
                return CustomBusOrderFragment.newInstance(2,mIndex);
            case 3:
                return CustomBusOrderFragment.newInstance(3,mIndex);
            default:
                return CustomBusOrderFragment.newInstance(0,mIndex);
        }
    }
}
