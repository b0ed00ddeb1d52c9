/*
 * Fragment version of the paged list screen. initViews finds the views inside mainView and wires
 * the adapter, presenter and swipe listeners. lazyLoad, refresh and load-more ask the presenter
 * for the first or next page with empty parameter maps. showData replaces the rows on page 1,
 * appends them otherwise, and toggles load-more by isLast; loading and loaded drive the swipe
 * layout's indicators.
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
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.fragment.BaseFragment;
import com.zalroria.luqiaomodule.model.PageData;

import java.util.HashMap;
import java.util.List;

/**
 * Function: Fragment分页列表
 */

public abstract class BasePageListFragment<E, P extends IBasePageListContrast.Presenter, A extends BaseRecyclerAdapter>
        extends BaseFragment<P>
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
    protected void initOnlyOnce() {}

    @Override
    protected void lazyLoad() {
        // No loading dialog is shown for this first request, unlike in the activity's initData.
        presenter.listFirstPage(new HashMap<>());
    }

    @Override
    protected void initViews() {
        layoutRefresh = mainView.findViewById(R.id.layout_swipe_to_load);
        rvRecord = mainView.findViewById(R.id.swipe_target);
        ivEmpty = mainView.findViewById(R.id.iv_empty);
        tvEmpty = mainView.findViewById(R.id.tv_empty);
        layoutEmpty = mainView.findViewById(R.id.layout_empty);
        // The adapter gets the host activity as its context, while the layout manager uses
        // mContext.
        mAdapter = getAdapter(getActivity());
        rvRecord.setAdapter(mAdapter);
        // presenter is assigned here, so lazyLoad, onRefresh and onLoadMore must run after
        // initViews.
        presenter = getPresenter(this);
        layoutRefresh.setOnRefreshListener(this);
        layoutRefresh.setOnLoadMoreListener(this);
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setOnItemClickListener(this);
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
        // Page 1 resets the rows and shows the empty view if the list is null or empty; later
        // pages only append. For example, pageNumber 2 with isLast true appends its rows and
        // disables load-more.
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
        // The no-connection picture is set as the view's background, not as its image source.
        ivEmpty.setBackgroundResource(R.drawable.ic_no_connection);
        tvEmpty.setText(R.string.network_timeout);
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
    public void loading() {
        if (layoutRefresh != null) {
            // This shows the pull-to-refresh spinner; loaded turns it off together with load-more.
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
}
