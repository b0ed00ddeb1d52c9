/*
 * Supplies the main screen's four tabs: a text-and-icon tab view for each position and a fragment
 * for each page, with the count taken from the tab name array. The tab names and the fragment
 * switch share positions 0 to 3, so adding a tab means changing both.
 */
package com.zalroria.smbus.core.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalroria.smbus.R;
import com.zalroria.smbus.core.bussearch.view.BusSearchFragment;
import com.zalroria.smbus.core.homepage.view.HomeBusFragment;
import com.zalroria.smbus.core.recharge.view.WalletPackageFragment;
import com.zalroria.smbus.core.usercenter.view.UserCenterFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class MainPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public final String TAG = "MainPagerAdapter";
    private String[] tabNames = {"首页", "公交查询", "卡券包", "我的"};
    private LayoutInflater inflater;
    int qrCodeBtnPaddingPx = 0;

    public MainPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return tabNames.length;
    }


    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A recycled convertView is reused as is. Only a null one is inflated, with
            // attachToRoot false, so the indicator adds it to its container itself.
            convertView = inflater.inflate(R.layout.tab_main, container, false);
        }


        TextView textView = convertView.findViewById(R.id.tv_tab);
        ImageView imageView = convertView.findViewById(R.id.iv_tab);


        // Both views are made visible on every call, so a recycled view shows them whatever state
        // it held; the icon image is set by the transition listener.
        textView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        textView.setText(tabNames[position]);
        return convertView;
    }

    @Override
    public Fragment getCurrentFragment() {
        return super.getCurrentFragment();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Each call builds a new fragment instance, and any position outside 0 to 3 falls back to
        // the user-centre fragment.
        switch (position) {
            case 0: //首页
                return HomeBusFragment.newInstance();
            case 1: //公交查询
                return BusSearchFragment.newInstance();
            case 2: //卡券包
                return WalletPackageFragment.newInstance();
            case 3: //我的
                return UserCenterFragment.newInstance();
            default:
                return UserCenterFragment.newInstance();
        }
    }
}
