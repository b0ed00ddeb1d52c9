/*
 * Provides a two-tab pager for bus lines. Each tab view shows a label and an icon, and each page
 * is either the nearby-stations fragment or the favourites fragment. Both fragments get the
 * home-screen flag when they are built.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalroria.smbus.R;
import com.zalroria.smbus.core.busline.view.BusFavoriteFragment;
import com.zalroria.smbus.core.busline.view.BusLineNearbyFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * 公交线路列表多页
 */

public class BusLinePageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private LayoutInflater inflater;
    /**
     * tabNames and tabRes go together by index. getCount uses only the length of tabNames, so
     * tabRes needs at least as many entries.
     */
    private static String[] tabNames = {"附近站点", "我的收藏"};
    private static int[] tabRes = {R.drawable.ic_nearby_station, R.drawable.selector_favorite};

    private boolean mIsHome = false;//首页显示

    /**
     * This flag is read only when getFragmentForPage builds a page, so it should be set before the
     * pager asks for fragments.
     */
    public void setIsHome(boolean isHome) {
        this.mIsHome = isHome;
    }

    public BusLinePageAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused. Its label and icon are always set again for the new
        // position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bus_line_tab, container, false);
        }
        ImageView ivTab = convertView.findViewById(R.id.iv_tab);
        TextView tvTab = convertView.findViewById(R.id.tv_tab);
        tvTab.setText(tabNames[position]);
        ivTab.setImageResource(tabRes[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Position 1 gives the favourites fragment, and any other position, including 0, gives the
        // nearby fragment.
        switch (position) {
            case 1:
                return BusFavoriteFragment.newInstance(mIsHome);

            default:
                return BusLineNearbyFragment.newInstance(mIsHome);
        }
    }
}
