/*
 * Shows a paged list of saved searches with a delete action on each row, and switches between a
 * content layout and empty-state layouts. Both constructors create a SearchHistoryPresenter and
 * connect the RecyclerView to a GlobalSearchAdapter. Callers start loading with listHistory, and
 * the presenter answers through view callbacks such as showSearchHistory, noHistory and
 * deleteHistorySucceed. The page counter and the isContainLine flag are shared state sent with
 * every list request. Row clicks other than delete are passed on to an optional outside listener.
 */
package com.zalroria.smbus.core.search.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.activity.BaseWidgetHolder;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.fragment.BaseFragment;
import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.widget.RecyclerDividerDecoration;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.search.adapter.GlobalSearchAdapter;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.smbus.core.search.interfaces.ISearchHistoryContrast;
import com.zalroria.smbus.core.search.presenter.SearchHistoryPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;

import java.util.List;

/**
 * 搜索历史控件
 */
public class SearchHistoryWidget extends BaseWidgetHolder<ISearchHistoryContrast.Presenter>
        implements ISearchHistoryContrast.View, BaseRecyclerAdapter.OnItemClickListener<SearchInfoSummary>, DialogUtils.ZalroriaDialogInterface {

    @BindView(R.id.layout_global_search_empty)
    LinearLayout layoutGlobalSearchEmpty;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.tv_clear_search_history)
    TextView tvClearSearchHistory;
    @BindView(R.id.tv_more_history)
    TextView tvMoreHistory;
    @BindView(R.id.layout_search_empty)
    LinearLayout layoutSearchEmpty;
    @BindView(R.id.layout_search_content)
    LinearLayout layoutSearchContent;

    /**
     * Adapter created in history mode (second argument true); closeAllItems is called before most
     * list changes so rows are reset before the data changes.
     */
    GlobalSearchAdapter mSearchHistoryAdapter;
    /**
     * Page index of the last request: listHistory resets it to 0, and each "more" click increments
     * it before asking the presenter.
     */
    int page = 0;

    /**
     * Sent with every list request; it starts true, and setFromWhich clears it for any position
     * other than -1, with nothing here setting it back.
     */
    private boolean isContainLine = true;//默认按线路查询

    /**
     * Optional outside listener; when it is null, forwarded row clicks are dropped.
     */
    BaseRecyclerAdapter.OnItemClickListener<SearchInfoSummary> onItemClickListener;

    public SearchHistoryWidget(BaseActivity activity) {
        super(activity);
        initView();
    }

    public SearchHistoryWidget(BaseFragment fragment) {
        super(fragment);
        initView();
    }

    /**
     * Dereferences rvSearchHistory, so the views must already be bound when a constructor reaches
     * this call; the presenter must exist before any listHistory call.
     */
    private void initView() {
        presenter = new SearchHistoryPresenter(this);
        //历史搜索记录
        mSearchHistoryAdapter = new GlobalSearchAdapter(mActivity, true);
        rvSearchHistory.setLayoutManager(new LinearLayoutManager(mActivity));
        rvSearchHistory.setItemAnimator(new DefaultItemAnimator());
        rvSearchHistory.addItemDecoration(new RecyclerDividerDecoration(mActivity, RecyclerView.VERTICAL));
        rvSearchHistory.setAdapter(mSearchHistoryAdapter);
        mSearchHistoryAdapter.setOnItemClickListener(this);
    }


    @Override
    public void showSearchHistory(PageData<SearchInfoSummary> data) {
        if (mSearchHistoryAdapter != null) {
            mSearchHistoryAdapter.closeAllItems();
        }

        // data itself is used without a null check, so callers must pass a PageData; a null list
        // and an empty list are both treated as no history.
        List<SearchInfoSummary> list = data.list;
        if (list == null || list.size() < 1) {
            layoutGlobalSearchEmpty.setVisibility(View.VISIBLE);
            layoutSearchEmpty.setVisibility(View.VISIBLE);
            layoutSearchContent.setVisibility(View.GONE);
        } else {
            layoutSearchContent.setVisibility(View.VISIBLE);
            layoutSearchEmpty.setVisibility(View.GONE);
            layoutGlobalSearchEmpty.setVisibility(View.VISIBLE);
        }

        // A pageNumber of 1 replaces the adapter contents, and an empty first page hides the list
        // through noHistory; any other page is appended, so pages 1 and 2 of five items each leave
        // ten rows.
        if (data.pageNumber == 1) {
            mSearchHistoryAdapter.clearItems();
            if (list == null || list.isEmpty()) {
                noHistory();
            } else {
                mSearchHistoryAdapter.closeAllItems();
                layoutSearchContent.setVisibility(View.VISIBLE);
                rvSearchHistory.setVisibility(View.VISIBLE);
                tvClearSearchHistory.setVisibility(View.VISIBLE);
                mSearchHistoryAdapter.addItems(list);
                mSearchHistoryAdapter.notifyDataSetChanged();
            }
        } else {
            mSearchHistoryAdapter.closeAllItems();
            mSearchHistoryAdapter.addItems(list);
        }

        // The "more" link stays visible only while data.isLast is false, so the last page hides
        // it.
        if (data.isLast) {
            tvMoreHistory.setVisibility(View.GONE);
        } else {
            tvMoreHistory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loaded() {

    }

    @Override
    public void loading() {

    }

    @Override
    public void toast(String msg) {

    }

    /**
     * Hides the list, the clear link and the content block, and shows both empty-state layouts;
     * onViewClicked also calls it right after a confirmed clear, without waiting for the
     * presenter.
     */
    @Override
    public void noHistory() {
        rvSearchHistory.setVisibility(View.GONE);
        tvClearSearchHistory.setVisibility(View.GONE);
        layoutSearchContent.setVisibility(View.GONE);
        layoutGlobalSearchEmpty.setVisibility(View.VISIBLE);
        layoutSearchEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteHistorySucceed(SearchInfoSummary summary) {
        mSearchHistoryAdapter.closeAllItems();
        // A null summary stands for the whole history, so the adapter is emptied; otherwise the
        // single row is removed locally and the list is reloaded from page 0.
        if (summary == null) {
            mSearchHistoryAdapter.clearItems();
            noHistory();
        } else {
            mSearchHistoryAdapter.removeItem(summary);
            listHistory();
        }
    }

    /**
     * Restarts paging at page 0, so the next "more" click asks for page 1.
     */
    public void listHistory() {
        this.page = 0;
        presenter.listHistory(page,isContainLine);
    }

    @OnClick({R.id.tv_more_history, R.id.tv_history_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_history:
                // Incremented before the request, so the first click after listHistory fetches
                // page 1.
                page++;
                presenter.listHistory(page,isContainLine);
                break;

            case R.id.tv_history_delete:
                // The presenter clear and noHistory run only inside the dialog callback, and the
                // widget itself is passed as the dialog's owner.
                BusDialogUtils.createConfirmDeleteDialog(this, "清空历史记录？", dialog -> {
                    presenter.clearSearchHistory();
                    noHistory();
                });

                break;
        }
    }

    /**
     * Toggles only the outer layout; the inner content and empty layouts keep the state set by the
     * last data update.
     */
    public void showHistoryView(boolean show) {
        if (show) {
            layoutGlobalSearchEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutGlobalSearchEmpty.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener<SearchInfoSummary> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onItemClick(SearchInfoSummary item, int position, View view) {
        mSearchHistoryAdapter.closeAllItems();
        // Only the delete button inside a row triggers a deletion. Other clicks close open items
        // and are passed to the registered listener.
        if (view.getId() == R.id.btn_delete) {
            presenter.deleteHistory(item);
        } else if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item, position, view);
        }
    }

    /**
     * Closes open rows, then hands the summary to the presenter; the list here changes only when
     * the presenter calls back.
     */
    public void saveHistory(SearchInfoSummary summary) {
        mSearchHistoryAdapter.closeAllItems();
        presenter.saveHistory(summary);
    }

    /**
     * Unlike onItemClick, this does not close open rows first; rows are removed only in
     * deleteHistorySucceed.
     */
    public void deleteHistoryItem(SearchInfoSummary summary) {
        presenter.deleteHistory(summary);
    }

    /**
     * These DialogUtils callbacks delegate to the hosting activity, which is what lets the widget
     * act as the owner of the confirm dialog.
     */
    @Override
    public boolean dismissAllWindow() {
        return mActivity.dismissAllWindow();
    }

    @Override
    public void addPopupWindow(Object w) {
        mActivity.addPopupWindow(w);
    }

    @Override
    public Activity activity() {
        return mActivity;
    }

    @Override
    public boolean dismissDialog(Object d) {
        return mActivity.dismissDialog(d);
    }

    /**
     * A value of -1 leaves the line flag as it is, and any other value turns it off for later
     * requests; the position is passed to the adapter in both cases.
     */
    public void setFromWhich(int position) {
        if(position != -1) {
            isContainLine = false;
        }
        mSearchHistoryAdapter.setFromWhich(position);
    }
}
