/*
 * Supplies the three tabs of a home-screen indicator pager: nearby stations, favorites and
 * history. The tab labels and the fragments are held in two parallel lists, so index i of tabNames
 * names fragments.get(i). getCount uses the label array.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalroria.smbus.R;
import com.zalroria.smbus.core.homepage.view.FavoriteHomeFragment;
import com.zalroria.smbus.core.homepage.view.NearBusStationFragment;
import com.zalroria.smbus.core.homepage.view.SearchHistoryHomeFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

//公交附近，收藏与搜索历史
public class NearStationPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private LayoutInflater inflater;

    private String[] tabNames = {"附近公交站", "收藏", "历史"};

    private List<Fragment> fragments = new ArrayList<>();

    public NearStationPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        inflater = LayoutInflater.from(context);

        // The fragments are created once here, and the same instances are returned for every
        // request.
        fragments.add(NearBusStationFragment.newInstance());
        fragments.add(FavoriteHomeFragment.newInstance(true));
        fragments.add(SearchHistoryHomeFragment.newInstance());
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        View view = convertView;
        // A recycled tab view is relabelled instead of being inflated again. The cast below
        // requires the layout's root to be a TextView.
        if(convertView == null){
            view = inflater.inflate(R.layout.tab_home_near_station,container,false);
        }
        TextView textView = (TextView)view;
        textView.setText(tabNames[position]);
        return view;
    }

    /**
     * Returns the adapter's own list, so changes made by the caller affect the pages.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        switch (position){
            case 0:
                return fragments.get(0);

            case 1:
                return fragments.get(1);

            case 2:
                return fragments.get(2);

            // Positions outside 0 to 2 fall back to the first fragment.
            default:
                return fragments.get(0);
        }
    }
}
