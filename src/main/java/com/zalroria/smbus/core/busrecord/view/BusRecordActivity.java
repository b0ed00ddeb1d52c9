/*
 * Shows the paged list of bus records, while the base page-list activity drives loading through
 * BusRecordPresenter and BusRecordAdapter. Besides paging, it listens on the default EventBus for
 * pushed records and inserts each one at the top of the list, first trimming a full page.
 */
package com.zalroria.smbus.core.busrecord.view;

import android.content.Context;
import android.view.View;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBasePageListActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.busrecord.presenter.BusRecordPresenter;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusRecordActivity extends BusBasePageListActivity<BusRecord, BusRecordPresenter, BusRecordAdapter> {

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_recycler_view);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Checked first so that a repeated call does not register twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle(getString(R.string.str_bus_record));
        // New rows slide in from the left and removed rows animate, both over 500 ms, matching the
        // trim and insert done in onPushMsgReceived.
        rvRecord.setItemAnimator(new SlideInLeftAnimator());
        rvRecord.getItemAnimator().setAddDuration(500);
        rvRecord.getItemAnimator().setRemoveDuration(500);
    }

    @Override
    protected BusRecordAdapter getAdapter(Context context) {
        return new BusRecordAdapter(context);
    }

    @Override
    protected BusRecordPresenter getPresenter(IBasePageListContrast.View<BusRecord> busRecordView) {
        // Builds the presenter with this activity rather than with the busRecordView argument.
        return new BusRecordPresenter(this);
    }

    @Override
    public void onItemClick(BusRecord model, int position, View view) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMsgReceived(EventBusMessage<BusRecord> message) {
        if (message.type == 81 && null != message.msg) {
            mAdapter.removeLastIfFullPage();
            mAdapter.addItem(message.msg);
            rvRecord.smoothScrollToPosition(0);
        }
    }
}
