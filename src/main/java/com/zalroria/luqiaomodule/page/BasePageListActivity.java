/*
 * Base activity for paged lists. initViews wires the swipe layout, RecyclerView, empty view,
 * adapter and presenter. initData, refresh and load-more then ask the presenter for the first or
 * next page, always with an empty parameter map. The presenter answers through showData, which
 * replaces or appends rows, and through loaded, which clears the swipe indicators and the loading
 * dialog. Subclasses supply the adapter and presenter.
 */
package com.zalroria.luqiaomodule.page;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.luqiaomodule.R;
import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.PageData;

import java.util.HashMap;
import java.util.List;

/**
 * Function: 列表基础类
 */

public abstract class BasePageListActivity<E, P extends IBasePageListContrast.Presenter, A extends BaseRecyclerAdapter>
        extends BaseActivity<P>
        implements IBasePageListContrast.View<E>,
        BaseRecyclerAdapter.OnItemClickListener<E>,
        OnRefreshListener,
        OnLoadMoreListener {

    protected SwipeToLoadLayout layoutRefresh;
    protected RecyclerView rvRecord;
    protected A mAdapter;
    protected ImageView ivEmpty;
    protected LinearLayout layoutEmpty;
    protected TextView tvEmpty;

    @Override
    protected void initViews() {
        layoutRefresh = findViewById(R.id.layout_swipe_to_load);
        rvRecord = findViewById(R.id.swipe_target);
        ivEmpty = findViewById(R.id.iv_empty);
        tvEmpty = findViewById(R.id.tv_empty);
        layoutEmpty = findViewById(R.id.layout_empty);
        mAdapter = getAdapter(this);
        rvRecord.setAdapter(mAdapter);
        // presenter is assigned here, so initData, onRefresh and onLoadMore depend on initViews
        // having run first.
        presenter = getPresenter(this);
        layoutRefresh.setOnRefreshListener(this);
        layoutRefresh.setOnLoadMoreListener(this);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // A blocking dialog is shown only for the first load, and loaded hides it; refresh and
        // load-more use the swipe layout's own indicators instead.
        showLoadingDialog("");
        presenter.listFirstPage(new HashMap<>());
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
    abstract protected P getPresenter(IBasePageListContrast.View<E> view);

    @Override
    public void showData(PageData<E> data) {
        layoutEmpty.setVisibility(android.view.View.GONE);
        List<E> list = data.list;
        // Page 1 replaces the rows and later pages append them. For example, pageNumber 1 with a
        // null or empty list clears the rows and shows the empty view, while pageNumber 3 with
        // isLast true appends its rows and turns load-more off.
        if (data.pageNumber == 1) {
            mAdapter.clearItems();
            if (list != null && !list.isEmpty()) {
                mAdapter.addItems(list);
            } else {
                noMessage();
            }
            layoutRefresh.setLoadMoreEnabled(!data.isLast);
        } else {
            mAdapter.addItems(list);
            layoutRefresh.setLoadMoreEnabled(!data.isLast);
        }
    }

    @Override
    public void noMessage() {
        layoutEmpty.setVisibility(android.view.View.VISIBLE);
        tvEmpty.setText(R.string.no_record);
        ivEmpty.setImageResource(R.drawable.ic_empty);
    }

    @Override
    public void networkNoConnection() {
        layoutEmpty.setVisibility(android.view.View.VISIBLE);
        // This uses the same picture as noMessage; only the text differs.
        ivEmpty.setImageResource(R.drawable.ic_empty);
        tvEmpty.setText(R.string.network_timeout);
    }


    /**
     * No-op, because the first load shows its dialog in initData and later loads rely on the swipe
     * indicators.
     */
    @Override
    public void loading() {

    }

    @Override
    public void onRefresh() {
        presenter.listFirstPage(new HashMap<>());
    }

    @Override
    public void onLoadMore() {
        presenter.listNextPage(new HashMap<>());
    }

    @Override
    public void loaded() {
        // Both indicators are stopped because the same callback ends either a refresh or a
        // next-page load.
        if (layoutRefresh != null) {
            layoutRefresh.setRefreshing(false);
            layoutRefresh.setLoadingMore(false);
        }
        hideLoadingDialog();
    }

}
