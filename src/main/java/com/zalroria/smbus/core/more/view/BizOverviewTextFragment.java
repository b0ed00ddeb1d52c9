/*
 * Shows one block of text that the presenter fetches for the text type given in the arguments,
 * defaulting to groupDesc when the key is missing. initViews reads the type and creates the
 * presenter, lazyLoad then requests the text, and the presenter answers through showText.
 */
package com.zalroria.smbus.core.more.view;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.more.interfaces.IBizOverviewTextContrast;
import com.zalroria.smbus.core.more.presenter.BizOverviewTextPresenter;

/**
 * 业务概况文本展示
 */
public class BizOverviewTextFragment extends BusBaseFragment<IBizOverviewTextContrast.Presenter> implements IBizOverviewTextContrast.View {

    String textType;

    @BindView(R.id.tv_biz_text)
    TextView tvBizText;

    @Override
    protected void lazyLoad() {
        Log.e(TAG,"lazyLoad: BizOverviewTextFragment");
        // The presenter is created in initViews, so this must run after it; textType is still null
        // here if the fragment had no arguments.
        presenter.queryText(textType);
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            textType = bundle.getString("textType", "groupDesc");
        }
        presenter = new BizOverviewTextPresenter(this);
    }

    @Override
    protected void initOnlyOnce() {

    }

    public static  BizOverviewTextFragment newInstance(String textType){
        BizOverviewTextFragment subCompanyTextFragment = new BizOverviewTextFragment();

        Bundle bundle = new Bundle();
        bundle.putString("textType",textType);

        subCompanyTextFragment.setArguments(bundle);

        return subCompanyTextFragment;
    }

    @Override
    public void showText(String text) {
        tvBizText.setText(text);
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_subcompany_text;
    }


}
