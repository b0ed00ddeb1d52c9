/*
 * Supplies the four tabs and their pages for the user's ticket screen. Tab labels come from
 * tabNames and page fragments from getFragmentForPage, matched by position. getCount follows the
 * array length, so a new label needs its own case in getFragmentForPage or it falls to the default
 * page.
 */
package com.zalroria.smbus.core.virtualcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalroria.smbus.R;
import com.zalroria.smbus.core.virtualcard.view.MyTicketApplyFragment;
import com.zalroria.smbus.core.virtualcard.view.MyVirtualTicketFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * 我的电子车票适配器
 */
public class MyVirtualTicketViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * Order matters: index i labels the page that getFragmentForPage builds for position i.
     */
    private String[] tabNames = {"已生效", "待生效", "已失效", "票卡审核"};

    private LayoutInflater inflater;

    public MyVirtualTicketViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Reuses a tab view when one is passed in. The cast below requires the root of
        // tab_biz_overview to be a TextView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tab_biz_overview, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(tabNames[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment;
        // Each page gets its position plus one as its argument. Positions 0, 1 and 2 give ticket
        // lists with 1, 2 and 3, and position 3 gives the application review page with 4.
        switch (position) {
            case 1:
                fragment = MyVirtualTicketFragment.newInstance(2);
                break;
            case 2:
                fragment = MyVirtualTicketFragment.newInstance(3);
                break;
            case 3:
                fragment = MyTicketApplyFragment.newInstance(4);
                break;
            default /** 默认为0的页面*/:
                fragment = MyVirtualTicketFragment.newInstance(1);
        }
        return fragment;
    }


}
