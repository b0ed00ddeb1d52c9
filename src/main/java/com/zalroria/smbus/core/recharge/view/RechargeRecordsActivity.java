/*
 * Hosts the purchase record list. initViews sets up a toolbar with a back button and a title, then
 * puts a new RechargeRecordFragment into R.id.container. initData then marks that fragment as
 * visible to the user.
 */
package com.zalroria.smbus.core.recharge.view;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;

public class RechargeRecordsActivity extends BusBaseActivity {
    BusBaseToolbar mToolbar;
    RechargeRecordFragment rechargeRecordFragment;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_recharge_record);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("购卡记录");
        rechargeRecordFragment = RechargeRecordFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so only this list is shown.
        fragmentTransaction.replace(R.id.container, rechargeRecordFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {
        // rechargeRecordFragment is set only in initViews, so this call needs initViews to have
        // run first. Because commit is asynchronous, the fragment may not be attached yet at this
        // point.
        rechargeRecordFragment.setUserVisibleHint(true);
    }
}
