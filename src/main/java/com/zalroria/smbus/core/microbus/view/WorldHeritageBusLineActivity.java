/*
 * Shows a toolbar with a back button and a title, places a WorldHeritageBusLineFragment in the
 * container view, and closes itself when an EventBus message of type 80001 arrives. initData uses
 * the fragment field, so it must run after initViews has set that field, or it throws a
 * NullPointerException. The activity registers with EventBus in initViews and unregisters in
 * onDestroy.
 */
package com.zalroria.smbus.core.microbus.view;

import androidx.fragment.app.FragmentTransaction;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorldHeritageBusLineActivity extends BusBaseActivity {

    BusBaseToolbar            mToolbar;
    WorldHeritageBusLineFragment worldHeritageBusLineFragment;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_recharge_record);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("世遗专线");

        // The isRegistered check in onDestroy skips unregistering when this line was never
        // reached.
        EventBus.getDefault().register(this);


        worldHeritageBusLineFragment = WorldHeritageBusLineFragment.newFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, worldHeritageBusLineFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {
        worldHeritageBusLineFragment.setUserVisibleHint(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventBusMessage messageEvent) {
        // Messages of any other type are ignored, and because the handler runs on the main thread,
        // finish is called there.
        if (messageEvent.type == 80001) {
            finish();
        }
    }

}
