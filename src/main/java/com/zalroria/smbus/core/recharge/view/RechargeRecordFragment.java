/*
 * Shows the paged list of ticket orders. The base page-list fragment gets its layout, adapter and
 * presenter from the overridden factory methods here. initViews adds sticky section headers drawn
 * from the same adapter. Tapping a record opens the order detail screen for that record's order
 * number.
 */
package com.zalroria.smbus.core.recharge.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.view.BusBasePageListFragment;
import com.zalroria.smbus.core.recharge.adapter.TicketOrderRecordAdapter;
import com.zalroria.smbus.core.recharge.entity.TicketOrderVo;
import com.zalroria.smbus.core.recharge.interfaces.IRechargeRecordsContrast;
import com.zalroria.smbus.core.recharge.presenter.RechargeRecordsPresenter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

public class RechargeRecordFragment extends BusBasePageListFragment<TicketOrderVo, RechargeRecordsPresenter, TicketOrderRecordAdapter> implements IRechargeRecordsContrast.View, BusinessProperty {
    @Override
    protected void initViews() {
        super.initViews();
        // The sticky-header library draws the headers from mAdapter, so TicketOrderDetailAdapter
        // has to supply the header views and IDs that the decoration asks for.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        rvRecord.addItemDecoration(headersDecor);
    }

    public static RechargeRecordFragment newInstance() {
        return new RechargeRecordFragment();
    }

    @Override
    protected int setContentResource() {
        return R.layout.view_common_refresh_list;
    }

    @Override
    protected TicketOrderRecordAdapter getAdapter(Context context) {
        return new TicketOrderRecordAdapter(context);
    }

    @Override
    protected RechargeRecordsPresenter getPresenter(IBasePageListContrast.View<TicketOrderVo> view) {
        // The view argument is not used; this fragment is passed instead, as the
        // IRechargeRecordsContrast.View the presenter gets.
        return new RechargeRecordsPresenter(this);
    }

    @Override
    public void onItemClick(TicketOrderVo data, int position, View view) {
        //查看详情
        Intent intent = new Intent(getActivity(), TicketOrderDetailActivity.class);
        // The detail screen receives only the order number, under the key orderNo.
        intent.putExtra("orderNo", data.orderNo);
        startActivity(intent);
    }
}
