/*
 * Shows one paged list of vouchers, filtered by a status code stored in the fragment's arguments.
 * newInstance puts the code into a Bundle, and initViews reads it back. onRefresh and onLoadMore
 * both send it to the presenter as the "condition" parameter to load the first page or the next
 * page. Loading starts from onVisible, which refreshes each time the fragment becomes visible;
 * lazyLoad and initOnlyOnce are left empty.
 */
package com.zalroria.smbus.core.recharge.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBasePageListFragment;
import com.zalroria.smbus.core.recharge.adapter.VoucherAdapter;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;
import com.zalroria.smbus.core.recharge.interfaces.IVoucherPackageContrast;
import com.zalroria.smbus.core.recharge.presenter.VoucherPackagePresenter;

import java.util.HashMap;

/**
 * 券包中的券列表
 */
public class VoucherPackageFragment extends BusBasePageListFragment<VoucherVo, VoucherPackagePresenter, VoucherAdapter>
        implements IVoucherPackageContrast.View {

    /**
     * The status code sent as the list filter; it stays 0 when no arguments were set.
     */
    private int status;

    public static VoucherPackageFragment newInstance(int status) {
        VoucherPackageFragment fragment = new VoucherPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected VoucherAdapter getAdapter(Context context) {
        // The adapter is stored in mAdapter as well as returned, so the base class and this
        // fragment share the same instance.
        return mAdapter = new VoucherAdapter(activity());
    }

    @Override
    protected VoucherPackagePresenter getPresenter(IBasePageListContrast.View<VoucherVo> view) {
        return new VoucherPackagePresenter(this);
    }

    @Override
    protected int setContentResource() {
        return R.layout.view_common_refresh_list1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        layoutEmpty.setBackgroundColor(Color.parseColor("#ffffff"));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without a "status" key also gives 0.
            status = bundle.getInt("status", 0);
        }
    }

    @Override
    protected void initOnlyOnce() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onItemClick(VoucherVo voucherVo, int position, View view) {

    }

    @Override
    public void showData(PageData<VoucherVo> data) {
        super.showData(data);
    }

    @Override
    public void onRefresh() {
        // No request is made while the presenter is null.
        if (presenter != null) {
            HashMap<String, String> params = new HashMap<>();
            // The status is sent as text; for example, status 2 goes out as "2".
            params.put("condition", String.valueOf(status));
            presenter.listFirstPage(params);
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            HashMap<String, String> params = new HashMap<>();
            // Every page request repeats the same condition, so later pages keep the same filter
            // as the first.
            params.put("condition", String.valueOf(status));
            presenter.listNextPage(params);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible the first page is reloaded, so returning to a tab
        // refreshes its list rather than keeping the old pages.
        if (isVisible) onRefresh();
    }
}
