/*
 * Shows the refunded tickets as a paged list, using the shared page-list base fragment with a
 * MktTicktePackageAdapter in type 3 and a MktTicketRefundListPresenter. A refresh asks the
 * presenter for the first page, and an empty result shows a refund-specific empty state. A
 * successful ticket supplement result triggers a delayed reload.
 */
package com.zalroria.smbus.core.marketingticket.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBasePageListFragment;
import com.zalroria.smbus.core.marketingticket.adapter.MktTicktePackageAdapter;
import com.zalroria.smbus.core.marketingticket.constant.IntentParams;
import com.zalroria.smbus.core.marketingticket.constant.ViewRequestCode;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.marketingticket.interfaces.IMktTicketRefundListContrast;
import com.zalroria.smbus.core.marketingticket.presenter.MktTicketRefundListPresenter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class MktTicketRefundListFragment extends BusBasePageListFragment<MktTicketVo, IMktTicketRefundListContrast.Presenter, MktTicktePackageAdapter> implements IMktTicketRefundListContrast.View , IntentParams, ViewRequestCode {

    public static MktTicketRefundListFragment newInstance(){
        return new MktTicketRefundListFragment();
    }


    @Override
    protected MktTicktePackageAdapter getAdapter(Context context) {
        // The adapter is built from the host activity rather than from the supplied context.
        return new MktTicktePackageAdapter(getActivity());
    }

    @Override
    protected IMktTicketRefundListContrast.Presenter getPresenter(IBasePageListContrast.View<MktTicketVo> view) {
        // The presenter is bound to this fragment, which implements the refund-list view contract.
        return new MktTicketRefundListPresenter(this);
    }

    @Override
    protected void lazyLoad(){
        super.lazyLoad();
    }

    @Override
    public void onRefresh() {

        // Each refresh starts again at the first page with an empty parameter map, so this
        // fragment adds no query filters of its own.
        presenter.listFirstPage(new HashMap<>());
    }

    @Override
    public void noMessage() {
        // The base empty state is set up first; its text and image are then replaced with the
        // refunded-ticket message and the no-ticket icon.
        super.noMessage();
        tvEmpty.setText("暂无已退票票卡");
        ivEmpty.setBackgroundResource(R.drawable.icon_no_mkt_ticket);
    }

    @Override
    public void onItemClick(MktTicketVo data, int position, View view) {
        switch (view.getId()){
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Type 3 tells the shared adapter class that this is the refunded list; the used-ticket
        // fragment sets 2 on the same class.
        mAdapter.setType(3);
    }

    @Override
    public void showData(PageData<MktTicketVo> pageData) {
        super.showData(pageData);
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results returned with RESULT_OK are handled; cancelled returns leave the list
        // untouched.
        if(resultCode!=Activity.RESULT_OK) return;
        switch (requestCode){
            // Only the supplement request code is acted on; other codes fall through the switch
            // with no effect.
            case REQ_CODE_TX_TICKET_SUPPLEMENT:
                // After a ticket supplement the list reloads following a one second delay. Timer errors
                // are ignored.
                addDisposable(Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
                    onRefresh();
                },throwable -> {}));
                break;
        }
    }
}
