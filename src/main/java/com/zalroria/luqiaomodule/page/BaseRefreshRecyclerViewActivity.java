/*
 * Base activity for a single, unpaged list with pull-to-refresh only. initViews wires the views,
 * presenter and adapter and switches load-more off. initData and onRefresh ask the presenter for
 * the data with an empty parameter map. showData replaces the whole list each time and shows the
 * empty view when nothing comes back, while loading and loaded drive the refresh indicator and
 * hide the loading dialog.
 */
package com.zalroria.luqiaomodule.page;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.luqiaomodule.R;
import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.mvp.IBaseRefreshListContrast;
import com.zalroria.luqiaomodule.mvp.IBaseView;

import java.util.HashMap;
import java.util.List;

/**
 * Function: RecyclerView下拉刷新基础类
 */

public abstract class BaseRefreshRecyclerViewActivity<E, P extends IBaseRefreshListContrast.Presenter, A extends BaseRecyclerAdapter>
        extends BaseActivity<P>
        implements IBaseRefreshListContrast.View<E>,
        BaseRecyclerAdapter.OnItemClickListener<E>,
        OnRefreshListener {

    protected SwipeToLoadLayout layoutRefresh;
    protected RecyclerView rvRecord;
    protected A mAdapter;
    protected ImageView ivEmpty;
    protected LinearLayout layoutEmpty;
    protected TextView tvEmpty;

    @Override
    protected void initData() {
        // This relies on presenter having been set in initViews.
        presenter.refreshData(new HashMap<>());
    }

    @Override
    public void showData(List<E> list) {
        layoutEmpty.setVisibility(android.view.View.GONE);
        // Each call clears the rows first, since every refresh delivers the full list rather than
        // a page.
        mAdapter.clearItems();
        if (list != null && !list.isEmpty()) {
            mAdapter.addItems(list);
        } else {
            noMessage();
        }
    }

    @Override
    public void noMessage() {
        layoutEmpty.setVisibility(android.view.View.VISIBLE);
        tvEmpty.setText(R.string.no_record);
        // Unlike the paged classes, the empty picture here is ic_no_records, set as a background.
        ivEmpty.setBackgroundResource(R.drawable.ic_no_records);
    }

    @Override
    public void networkNoConnection() {
        layoutEmpty.setVisibility(android.view.View.VISIBLE);
        ivEmpty.setBackgroundResource(R.drawable.ic_no_connection);
        tvEmpty.setText(R.string.network_timeout);
    }

    @Override
    public void loading() {
        if (layoutRefresh != null) {
            layoutRefresh.setRefreshing(true);
        }
    }

    @Override
    public void loaded() {
        if (layoutRefresh != null) {
            layoutRefresh.setRefreshing(false);
            layoutRefresh.setLoadingMore(false);
        }
        hideLoadingDialog();
    }


    @Override
    protected void initViews() {
        layoutRefresh = findViewById(R.id.layout_swipe_to_load);
        rvRecord = findViewById(R.id.swipe_target);
        ivEmpty = findViewById(R.id.iv_empty);
        tvEmpty = findViewById(R.id.tv_empty);
        layoutEmpty = findViewById(R.id.layout_empty);
        // Here the presenter is created before the adapter, and getPresenter receives this as a
        // plain IBaseView.
        presenter = getPresenter(this);
        mAdapter = getAdapter(this);
        rvRecord.setAdapter(mAdapter);
        layoutRefresh.setOnRefreshListener(this);
        // Only a refresh listener is registered, so load-more is switched off to keep the swipe
        // layout from offering it.
        layoutRefresh.setLoadMoreEnabled(false);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        presenter.refreshData(new HashMap<>());
    }


    /**
     * 获得适配器
     * @return RecyclerAdapter
     */
    abstract protected A getAdapter(Context context);

    /**
     * 获得控制器
     * @return Presenter
     */
    abstract protected P getPresenter(IBaseView view);
}
