/*
 * Lets the user find a station or place by keyword and returns the chosen one to the caller as the
 * stationInfo extra with RESULT_OK. initViews builds the presenter, history widget, result list
 * and text listeners; initData then reads the caller's extras and runs a first search. Text
 * changes call searchData, which picks the presenter query from the business type and line id. The
 * presenter answers through showSearchResult or showEmptyView. Picking a result or a history tag
 * closes the page with that place.
 */
package com.zalroria.smbus.core.microbus.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.luqiaomodule.widget.RecyclerDividerDecoration;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.view.BaseSearchHistoryWidget;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.constant.MbsSearchStationFilterTypeEnum;
import com.zalroria.smbus.core.microbus.adapter.MbsSearchAdapter;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsSearchContrast;
import com.zalroria.smbus.core.microbus.presenter.MbsSearchPresenter;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * MBS-搜索站点页面
 */
public class MbsSearchStationActivity extends BusBaseActivity<IMbsSearchContrast.Presenter>
        implements IMbsSearchContrast.View, IntentParam, BaseRecyclerAdapter.OnItemClickListener<PlaceInfoVo> {

    @BindView(R.id.et_search_view)
    AppCompatEditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.rv_search_result)
    NonScrollRecyclerView rvSearchResult;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    /**
     * Created in initViews; initData and the result callbacks use it, so initViews must have run
     * first.
     */
    MbsSearchHistoryWidget historyWidget;
    MbsSearchAdapter mAdapter;
    private int zoneId; // 场馆ID
    //筛选类型 默认值为 NON
    MbsSearchStationFilterTypeEnum filterType = MbsSearchStationFilterTypeEnum.NON;
    //指定线路ID时 固定的参数传递
    int lineId;
    //指定线路ID时 固定的参数传递
    String stationId = "";
    //指定线路ID时 固定的参数传递
    private boolean isStartStation;
    //指定线路ID时 固定的参数传递
    private boolean isShowLine;
    //当前类型 默认为实时调度
    private MbsBizTypeEnum currentBizType = MbsBizTypeEnum.REAL_TIME;


    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_mbs_search);
    }

    @Override
    protected void initData() {
        // History is listed before the extras are read, so it does not depend on them.
        historyWidget.listHistory();
        Intent intent = getIntent();
        //线路ID 非必传
        if (intent.hasExtra("lineId"))
            lineId = intent.getIntExtra("lineId", 0);
        //场馆ID
        zoneId = intent.getIntExtra("zoneId", 0);
        //搜索类型 实时调度或班次调度
        currentBizType = (MbsBizTypeEnum) intent.getSerializableExtra("MbsBizTypeEnum");
        //是否展示线路名称
        isShowLine = intent.getBooleanExtra("isShowLine", false);
        //筛选类型
        filterType = (MbsSearchStationFilterTypeEnum) intent.getSerializableExtra("searchFilterType");
        //站点ID
        stationId = intent.getStringExtra("stationId");
        //是否起点站
        isStartStation = intent.getBooleanExtra("isStartStation", true);

        // The first search runs at once, using whatever text the field holds.
        searchData();
    }

    /**
     * 发起搜索请求
     */
    private void searchData() {
        // Example: SCHEDULE_BUS with lineId 12 and no stationId forces FILTER_LINE_ID and calls
        // searchScheduleBus. SCHEDULE_BUS with lineId 0, or any other type, does a keyword place
        // search with the zone id as a string, e.g. zoneId 7 gives "7".
        if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
            if (lineId == 0) {
                presenter.searchKeywordPlaceInfo(
                        etSearch.getText().toString(), stationId, zoneId + "");
            } else {
                // A missing stationId overrides the caller's filter with the line filter; the
                // field keeps this value for later searches.
                if (StringUtils.isEmpty(stationId))
                    filterType = MbsSearchStationFilterTypeEnum.FILTER_LINE_ID;
                presenter.searchScheduleBus(etSearch.getText().toString(), filterType, stationId, lineId);
            }
        } else {
            presenter.searchKeywordPlaceInfo(
                    etSearch.getText().toString(), stationId, zoneId + "");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The presenter and history widget are built before any listener below that may call
        // searchData or use the widget.
        presenter = new MbsSearchPresenter(this);
        historyWidget = new MbsSearchHistoryWidget(this);

        etSearch.setHint("搜索");
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("");
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right toolbar button searches only when the field holds text.
                if (etSearch != null &&
                        presenter != null &&
                        !StringUtils.isEmpty(etSearch.getText().toString())) {
                    searchData();
                }
            }
        });

        // Focus goes to the search field on open, so typing starts there.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();

        //点击软键盘搜索按钮回调
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search action only hides the keyboard, because the text listeners have already
            // searched.
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                ViewUtils.hideKeyboard(getApplicationContext(), v);
                return true;
            } else
                return false;
        });

        // Runs searchData right after every edit, including edits that leave the field empty; the
        // Rx pipeline below searches again once typing pauses.
        this.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchData();
            }
        });
        mAdapter = new MbsSearchAdapter(this);
        mAdapter.setOnItemClickListener(this);
        rvSearchResult.setAdapter(mAdapter);
        rvSearchResult.addItemDecoration(new RecyclerDividerDecoration(this, RecyclerView.VERTICAL));
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));

        // A history tap returns the place directly, without saving it to history again.
        historyWidget.setHistoryItemClickListener(new BaseSearchHistoryWidget.HistoryItemClickListener<PlaceInfoVo>() {
            @Override
            public void onHistoryItemClicked(PlaceInfoVo historyItem, int pos) {
                selectSearchItem(historyItem);
            }
        });

        // Waits one second after the last change. Text that is blank after trimming only hides the
        // clear icon and is dropped; any other text shows the icon and runs searchData.
        addDisposable(
                RxTextView.textChanges(etSearch)
                        .debounce(1000, TimeUnit.MILLISECONDS)//时间防抖动
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(charSequence -> {
                            boolean isEmpty = charSequence.toString().trim().length() <= 0;
                            if (isEmpty) {
                                ivSearchClear.setVisibility(View.GONE);
                            } else {
                                ivSearchClear.setVisibility(View.VISIBLE);
                            }
                            return !isEmpty;
                        })
                        .switchMap(charSequence -> {
                            searchData();
                            return Observable.just(charSequence.toString());
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                charSequence -> Log.e(TAG, "initViews: onSucceed")
                                , throwable -> Log.e(TAG, "initViews: onError" + throwable.getMessage())
                                , () -> Log.e(TAG, "initViews: onComplete")
                        )
        );
    }

    /**
     * The caller reads the place from the stationInfo extra; finish closes the page right after
     * the result is set.
     */
    private void selectSearchItem(PlaceInfoVo place) {
        Intent intent = new Intent();
        intent.putExtra("stationInfo", place);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.iv_search_clear)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear:
                // Setting empty text also fires the text watcher, which calls searchData once more
                // before the list is cleared and history reloaded.
                etSearch.setText("");
                mAdapter.clearItems();
                historyWidget.listHistory();
                break;
        }
    }

    @Override
    public void showSearchResult(List<PlaceInfoVo> result) {
        Log.e(TAG, "showSearchResult: result=" + (result == null ? "null" : result.size()));
        // A null or empty list goes to the empty view instead of the adapter.
        if (result == null || result.size() <= 0) {
            showEmptyView();
        } else {
            // The keyword is set before the items, so the adapter has the current text when the
            // new rows bind.
            mAdapter.setKeyword(etSearch.getText().toString());
            mAdapter.setItems(result);
            historyWidget.showHistoryView(true);

            layoutEmpty.setVisibility(View.GONE);
            rvSearchResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(PlaceInfoVo data, int position, View view) {
        // The result is set and the place saved to history in this same call; finish only
        // schedules the close, so saveHistory still runs.
        selectSearchItem(data);
        historyWidget.saveHistory(data);
        finish();
    }

    @Override
    public void showEmptyView() {
        // Empty results reload history and show the empty layout; INVISIBLE keeps the list's space
        // in the layout.
        historyWidget.listHistory();
        historyWidget.showHistoryView(true);
        layoutEmpty.setVisibility(View.VISIBLE);
        rvSearchResult.setVisibility(View.INVISIBLE);
    }


}
