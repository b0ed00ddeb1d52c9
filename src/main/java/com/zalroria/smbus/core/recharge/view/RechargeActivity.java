/*
 * Hosts a RechargeFragment in a full-screen layout with tinted status and navigation bars. The
 * intent's fromWaitingPayment value is passed on to the fragment as its index argument.
 */
package com.zalroria.smbus.core.recharge.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.utilsmodule.util.ViewUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class RechargeActivity extends BusBaseActivity {
    private View mainView;
    RechargeFragment rechargeFragment;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ViewUtils.setDarkStatusIcon(this, false);
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.drawable.bg_home_page_status_bar);
        tintManager.setNavigationBarTintResource(R.drawable.bg_toolbar_transparent);
        mainView = getWindow().getDecorView();
        // Replaces the status bar tint set earlier in this method, so this resource is the one
        // shown.
        tintManager.setStatusBarTintResource(R.drawable.bg_recharge_status_bar);
        // Lets the layout draw under the status bar, which the tint resources then colour.
        mainView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // -1 when the extra is absent; the fragment receives it under the key "index".
        int index = getIntent().getIntExtra("fromWaitingPayment", -1);
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        rechargeFragment = RechargeFragment.newInstance(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, rechargeFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {
        // rechargeFragment is created in initViews, so this depends on initViews running first.
        // commit() is asynchronous, so the fragment may not be attached yet when this runs.
        rechargeFragment.setUserVisibleHint(true);
    }
}
