/*
 * Shows saved place searches as a tag cloud and hands a tapped tag back as its PlaceInfoVo. The
 * base widget drives it: initView hooks up the tag listener, and initPresenter and initAdapter
 * supply the presenter and adapter it works with. History pages given to showSearchHistory rebuild
 * the tags and keep the matching list, so onTagClick can turn a tag position into an item. The
 * clear and more links call the base class's clearHistory and moreHistory.
 */
package com.zalroria.smbus.core.microbus.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.fragment.BaseFragment;
import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.interfaces.IBaseSearchHistoryAdapter;
import com.zalroria.smbus.base.interfaces.IBaseSearchHistoryContrast;
import com.zalroria.smbus.base.view.BaseSearchHistoryWidget;
import com.zalroria.smbus.core.microbus.adapter.MbsSearchHistoryAdapter;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;
import com.zalroria.smbus.core.microbus.presenter.MbsSearchHistoryPresenter;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class MbsSearchHistoryWidget extends BaseSearchHistoryWidget<PlaceInfoVo> implements TagCloudView.OnTagClickListener {

    @BindView(R.id.tcv_search_history)
    TagCloudView tcvSearchHistory;
    @BindView(R.id.tv_clear_search_history)
    TextView tvClearSearchHistory;
    @BindView(R.id.layout_global_search_empty)
    LinearLayout layoutGlobalSearchEmpty;
    @BindView(R.id.tv_more_history)
    TextView tvMoreHistory;

    public MbsSearchHistoryWidget(BaseActivity activity){
        super(activity);
    }

    public MbsSearchHistoryWidget(BaseFragment fragment){
        super(fragment);
    }

    /**
     * Places behind the current tags, in tag order, so tag index i is element i; null until
     * showSearchHistory stores a non-empty list.
     */
    private List<PlaceInfoVo> mHistoryList;

    @Override
    protected void initView() {
        super.initView();
        // Tag taps are delivered to onTagClick below.
        tcvSearchHistory.setOnTagClickListener(this);
    }

    @Override
    public IBaseSearchHistoryContrast.Presenter<PlaceInfoVo> initPresenter() {
        return new MbsSearchHistoryPresenter(this);
    }

    @Override
    protected IBaseSearchHistoryAdapter<PlaceInfoVo> initAdapter() {
        return new MbsSearchHistoryAdapter(mActivity);
    }

    @OnClick({R.id.tv_clear_search_history, R.id.tv_more_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_search_history:
                clearHistory();
                break;
            case R.id.tv_more_history:
                moreHistory();
                break;
        }
    }

    @Override
    public void showSearchHistory(PageData<PlaceInfoVo> pageData) {
        List<PlaceInfoVo> list = pageData.list;
        // Names are collected in list order so each tag's position matches its place in the list;
        // a null list gives no tags.
        List<String> historyNames = new ArrayList<>();
        for (PlaceInfoVo data : list != null ? list : new ArrayList<PlaceInfoVo>()) {
            historyNames.add(data.name);
        }
        tcvSearchHistory.setTags(historyNames);

        // Only an empty first page means there is no history at all: it hides the cloud and clear
        // link and leaves mHistoryList as it was.
        if (pageData.pageNumber == 1) {
            if (list == null || list.isEmpty()) {
                noHistory();
            } else {
                mHistoryList = list;
                tcvSearchHistory.setTags(historyNames);
            }
        } else {
            // A later page replaces the stored list instead of appending to it, e.g. page 2 with 3
            // places leaves exactly those 3, matching the tags just set.
            mHistoryList = list;
            tcvSearchHistory.setTags(historyNames);
        }

    }

    @Override
    public void noHistory() {
        // Hides the tag cloud and the clear link; the layout_global_search_empty block is left
        // unchanged.
        tcvSearchHistory.setVisibility(View.GONE);
        tvClearSearchHistory.setVisibility(View.GONE);
    }

    /**
     * Toggles only the layout_global_search_empty block, not the tag cloud.
     */
    public void showHistoryView(boolean isShow) {
        if (isShow) {
            layoutGlobalSearchEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutGlobalSearchEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTagClick(int position) {
        // The listener is optional, and the size check drops a position past the stored list, e.g.
        // position 5 when only 3 places are kept.
        if(historyItemClickListener != null && mHistoryList.size() > position){
            historyItemClickListener.onHistoryItemClicked(mHistoryList.get(position),position);
        }
    }
}
