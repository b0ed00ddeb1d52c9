/*
 * Shows HomeBizOverviewFragment under a toolbar with a back button and a title. initViews places
 * the fragment in the container of the reused record layout, and initData then marks it visible.
 */
package com.zalroria.smbus.core.more.view;

import androidx.fragment.app.FragmentTransaction;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;

public class HomeBizOverviewActivity
        extends BusBaseActivity {


    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_recharge_record);
    }

    BusBaseToolbar  mToolbar;

    HomeBizOverviewFragment homeBizOverviewFragment;

    @Override
    protected void initData() {

        // Relies on initViews having created the fragment already; otherwise this call meets a
        // null field.
        homeBizOverviewFragment.setUserVisibleHint(true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle(getString(R.string.title_home_biz_overview));

        homeBizOverviewFragment = HomeBizOverviewFragment.newInstance();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, homeBizOverviewFragment);
        // commit only schedules the transaction, so the fragment's views are not yet attached when
        // initViews returns.
        transaction.commit();

    }
}
