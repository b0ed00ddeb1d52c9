/*
 * Shows the paged bus notice list. The base paged-list activity drives loading, while this class
 * supplies the layout, adapter, presenter and item clicks. Notices are grouped under sticky date
 * headers drawn by a decoration over the adapter. Tapping a notice opens the detail screen with
 * the notice as a serializable extra.
 */
package com.zalroria.smbus.core.notice.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBasePageListActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.notice.entity.BusNotice;
import com.zalroria.smbus.core.notice.interfaces.IBusNoticesContrast;
import com.zalroria.smbus.core.notice.presenter.BusNoticesPresenter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

public class BusNoticeActivity extends BusBasePageListActivity<BusNotice, BusNoticesPresenter, BusNoticeAdapter> implements IBusNoticesContrast.View {

    @Override
    public void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("公交公告");
        // The decoration asks the adapter for header ids and header views. The cast holds because
        // BusNoticeAdapter implements StickyRecyclerHeadersAdapter.
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration((StickyRecyclerHeadersAdapter) mAdapter);
        rvRecord.addItemDecoration(decoration);
    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_recycler_view);
    }

    @Override
    protected BusNoticeAdapter getAdapter(Context context) {
        return new BusNoticeAdapter(context);
    }

    @Override
    protected BusNoticesPresenter getPresenter(IBasePageListContrast.View<BusNotice> view) {
        // The view argument is not used; this activity is passed directly because it implements
        // the notice view contract.
        return new BusNoticesPresenter(this);
    }

    @Override
    public void onItemClick(BusNotice data, int position, android.view.View view) {
        Intent intent = new Intent(this, BusNoticeDetailActivity.class);
        // The key "busNotice" must match the key BusNoticeDetailActivity reads back.
        intent.putExtra("busNotice", data);
        startActivity(intent);
    }
}
