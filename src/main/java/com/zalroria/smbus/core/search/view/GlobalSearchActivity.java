/*
 * Shows a search screen where typing, after a one-second pause, runs a keyword search through
 * GlobalSearchPresenter and lists the results. An empty box shows search history through
 * SearchHistoryWidget instead. Tapping a result saves it to history and closes the screen. The
 * toolbar's right action searches with the current text, and the clear icon empties the box and
 * reloads history. initData uses the history widget created in initViews, so it relies on
 * initViews having run first.
 */
package com.zalroria.smbus.core.search.view;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.widget.RecyclerDividerDecoration;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.search.adapter.GlobalSearchAdapter;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.smbus.core.search.interfaces.IGlobalSearchContrast;
import com.zalroria.smbus.core.search.presenter.GlobalSearchPresenter;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GlobalSearchActivity extends BusBaseActivity<
        IGlobalSearchContrast.Presenter> implements IGlobalSearchContrast.View, IntentParam,
        BaseRecyclerAdapter.OnItemClickListener<SearchInfoSummary> {

    /**
     * These four fields are assigned by GlobalSearchActivity_ViewBinding and set to null again in
     * its unbind.
     */
    @BindView(R.id.et_search_view)
    AppCompatEditText etSearch;

    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;

    @BindView(R.id.layout_delete_history_head)
    RelativeLayout layoutDeleteHistory;

    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;

    GlobalSearchAdapter mAdapter;
    /**
     * Created in initViews. It loads, shows, hides and saves search history for this screen.
     */
    SearchHistoryWidget historyWidget;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_global_search);
    }

    @Override
    protected void initData() {
        // historyWidget is still null until initViews runs, so calling this earlier throws
        // NullPointerException.
        historyWidget.listHistory();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The presenter and history widget are created here, and everything below, as well as
        // initData, uses them.
        presenter = new GlobalSearchPresenter(this);
        historyWidget = new SearchHistoryWidget(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("");

        layoutDeleteHistory.setVisibility(View.VISIBLE);

        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The null checks guard against a tap after the view or the presenter is gone.
                // Empty text starts no search.
                if (etSearch != null
                        && presenter != null
                        && !StringUtils.isEmpty(etSearch.getText().toString())) {
                    presenter.search(etSearch.getText().toString());
                }
            }
        });

        //设置软键盘
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard search key only hides the keyboard and consumes the event. It starts no
            // search, because the debounced text watcher below does that.
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                ViewUtils.hideKeyboard(getApplicationContext(), v);
                return true;
            }
            return false;
        });
        mAdapter = new GlobalSearchAdapter(this, false);

        mAdapter.setOnItemClickListener(this);

        rvSearchResult.setAdapter(mAdapter);

        rvSearchResult.addItemDecoration(new RecyclerDividerDecoration(this, RecyclerView.VERTICAL));

        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));

        // A picked history entry goes only to selectSearchItem. Unlike a picked result in
        // onItemClick, it is not saved again and the screen stays open.
        historyWidget.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchInfoSummary>() {
            @Override
            public void onItemClick(SearchInfoSummary item, int position, View view) {
                selectSearchItem(item);
            }
        });

        //监听etSearch数据变化
        addDisposable(
                RxTextView.textChanges(etSearch)
                        .debounce(1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(
                                s -> {
                                    // Runs after a 1000 ms debounce, so fast typing yields one
                                    // search. Debounce emits on a computation thread, so the
                                    // observeOn before this filter brings it back to the main
                                    // thread where it can change views. Trimming makes text of
                                    // only spaces count as empty.
                                    boolean isEmpty = s.toString().trim().length() <= 0;
                                    if (isEmpty) {
                                        ivSearchClear.setVisibility(View.GONE);
                                        //清空搜索结果，显示历史搜索记录btn
                                        showEmptyView();
                                        // Clears results and reloads history only once the adapter
                                        // and presenter exist. Empty text never reaches the
                                        // search, because the filter returns false and drops it.
                                        if (mAdapter != null && presenter != null) {
                                            mAdapter.clearItems();
                                            historyWidget.listHistory();
                                        }
                                    } else {
                                        ivSearchClear.setVisibility(View.VISIBLE);
                                    }
                                    return !isEmpty;
                                }
                        ).switchMap(
                                s -> {
                                    // switchMap is used only to call the presenter. Results arrive
                                    // through showSearchResult, and the emitted string is merely
                                    // logged below.
                                    presenter.search(s.toString());
                                    return Observable.just(s.toString());
                                }
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> Log.e(TAG, "initViews: onSucceed"),
                                error -> Log.e(TAG, "initViews: onError" + error.getMessage()),
                                () -> Log.e(TAG, "initViews: onComplete")
                        )
        );

    }

    @OnClick(R.id.iv_search_clear)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear:
                // Setting empty text also passes through the debounced watcher a second later,
                // which clears the list and reloads history once more.
                etSearch.setText("");
                mAdapter.clearItems();
                historyWidget.listHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public void showSearchResult(List<SearchInfoSummary> list) {
        // A null or empty list only brings history back into view and leaves the previous results
        // in the adapter.
        if (list == null || list.isEmpty()) {
            showEmptyView();
            return;
        }
        // The current box text is handed to the adapter together with the new items.
        mAdapter.setKeyword(etSearch.getText().toString());
        mAdapter.setItems(list);
        historyWidget.showHistoryView(false);
    }

    @Override
    public void onItemClick(SearchInfoSummary item, int position, View view) {
        // The item is handled and saved to history before finish closes the screen. Saving stamps
        // a fresh time, so the item tops the history next time.
        selectSearchItem(item);
        historyWidget.saveHistory(item);
        finish();
    }

    private void selectSearchItem(SearchInfoSummary item) {

    }

    @Override
    public void showEmptyView() {
        // Reached from the presenter's error path, from an empty result and from an emptied search
        // box. It only shows history and does not clear results.
        historyWidget.showHistoryView(true);
    }
}
