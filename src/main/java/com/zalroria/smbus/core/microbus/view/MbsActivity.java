/*
 * Hosts a HomeMicroBusFragment under a toolbar with a back button and title, placing it in
 * R.id.container while the views are set up.
 */
package com.zalroria.smbus.core.microbus.view;

import androidx.fragment.app.FragmentTransaction;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;

public class MbsActivity extends BusBaseActivity {

  BusBaseToolbar mToolbar;

  HomeMicroBusFragment homeMicroBusFragment;

  @Override
  protected void setContentResource() {
    setContentView(R.layout.activity_recharge_record);

  }

  @Override
  protected void initViews() {
    super.initViews();

    mToolbar = new BusBaseToolbar(this);
    mToolbar.initToolbarWithBackAndTitle("厦门约巴");

    homeMicroBusFragment = HomeMicroBusFragment.newFragment();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // replace removes any fragment already in the container, and commit only schedules the
    // transaction, so the fragment is attached later.
    transaction.replace(R.id.container, homeMicroBusFragment);
    transaction.commit();
  }

  @Override
  protected void initData() {
    // Uses the fragment created in initViews; if initData ran first, homeMicroBusFragment would
    // still be null here.
    homeMicroBusFragment.setUserVisibleHint(true);
  }


}
