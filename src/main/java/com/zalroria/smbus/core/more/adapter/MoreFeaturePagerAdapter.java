/*
 * Builds a two-tab pager that shows the same services as a list and as a map. The constructor
 * reads serviceType from the bundle and picks the fragment pair once. Gas stations get their own
 * list and map fragments, and every other type gets generic fragments that receive the whole
 * bundle. getFragmentForPage then hands out these two stored instances, and getViewForTab only
 * labels the tab.
 */
package com.zalroria.smbus.core.more.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BaseTextureMapViewFragment;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.more.constant.MoreServiceTypeEnum;
import com.zalroria.smbus.core.more.view.GasStationFragment;
import com.zalroria.smbus.core.more.view.GasStationMapFragment;
import com.zalroria.smbus.core.more.view.MoreFeatureListFragment;
import com.zalroria.smbus.core.more.view.MoreFeatureMapFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class MoreFeaturePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private String[] tabNames = new String[]{"列表", "地图"};
    private BusBaseFragment fragments;
    private BaseTextureMapViewFragment fragmentsMap;
    private LayoutInflater inflater;
    private Bundle mBundle;
    private Activity mContext;
    private String serviceType;

    public MoreFeaturePagerAdapter(Context context, FragmentManager fragmentManager, Bundle bundle) {
        super(fragmentManager);
        // The context must be an Activity, or this cast throws ClassCastException. The bundle must
        // be non-null because it is read right away.
        this.mContext = (Activity) context;
        inflater = LayoutInflater.from(context);
        mBundle = bundle;
        serviceType = bundle.getString("serviceType");
        // Only GAS_STATION takes the dedicated branch, and those fragments are created without the
        // bundle.
        if (MoreServiceTypeEnum.fromType(serviceType) == MoreServiceTypeEnum.GAS_STATION) {
            fragments  = GasStationFragment.newInstance();
            fragmentsMap = GasStationMapFragment.newInstance();
        }else {
            fragments = MoreFeatureListFragment.newInstance(mBundle);
            fragmentsMap = MoreFeatureMapFragment.newInstance(mBundle);
        }
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View view, ViewGroup container) {
        if (view == null) {
            view = inflater.inflate(R.layout.tab_main, container, false);
        }
        // Only the text is set. tab_main must contain tv_tab, or setText fails on null.
        TextView mTvTab = view.findViewById(R.id.tv_tab);
        ImageView ivTabQrCode = view.findViewById(R.id.iv_tab_qr_code);
        ImageView ivTab = view.findViewById(R.id.iv_tab);
        mTvTab.setText(tabNames[position]);
        return view;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Returns the stored instances rather than new ones, so repeated calls give the same
        // fragment. Any position other than 1 yields the list fragment.
        switch (position) {
            case 0:
               return fragments;
            case 1:
               return fragmentsMap;
        }
        return fragments;
    }
}
