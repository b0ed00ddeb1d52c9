/*
 * Shows bus lines in a sticky-header list with refresh and load-more turned off. The intent extra
 * mbsLinePageType picks the mode. The value 1 (the default) loads all lines of the lineType extra,
 * and any other value loads the user's frequent lines, each mode with its own title. The presenter
 * delivers rows through addMbsLineInfo. Picking a line hands it back to the caller as the
 * "lineInfo" extra with RESULT_OK and closes the screen.
 */
package com.zalroria.smbus.core.microbus.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.view.BusBasePageListActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsLineContrast;
import com.zalroria.smbus.core.microbus.presenter.MbsLinePresenter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

public class MbsLineActivity extends BusBasePageListActivity<MbsLineInfo,
    IMbsLineContrast.Presenter, MbsLineAdapter>
    implements IMbsLineContrast.View, BusinessProperty {

  /**
   * Stays at 1 until initData reads the extra. showEmptyView reads it to choose its message.
   */
  private int pageType = 1;
  private int lineType;
  
  @Override protected void setContentResource() {
    setContentView(R.layout.activity_recycler_view);
  }

  @Override protected MbsLineAdapter getAdapter(Context context) {
    // Reads the same extra as initData, so the adapter and the activity agree on the page type.
    int mbsLinePageType = getIntent().getIntExtra("mbsLinePageType",1);

    return new MbsLineAdapter(this,mbsLinePageType);
  }

  @Override protected void initViews() {
    super.initViews();
    mToolbar = new BusBaseToolbar(this);
    mToolbar.initToolbarWithBackAndTitle("所有路线");

   // The full list comes in one load, so pull-to-refresh and paging are turned off.
   layoutRefresh.setRefreshEnabled(false);
   layoutRefresh.setLoadMoreEnabled(false);

    // The cast needs mAdapter to implement StickyRecyclerHeadersAdapter, which MbsLineAdapter
    // does.
    rvRecord.addItemDecoration(new StickyRecyclerHeadersDecoration((StickyRecyclerHeadersAdapter) mAdapter));
  
  }

  @Override protected void initData() {
    pageType = getIntent().getIntExtra("mbsLinePageType",1);
    lineType = getIntent().getIntExtra("lineType", LineTypeEnum.DEFAULT_LINE.type);
    // Only page type 1 loads lines by type. The heritage line type gets its own title, and every
    // other type gets the general title.
    if (pageType == 1) {
      presenter.getAllLineInfo(lineType);
      if (lineType == LineTypeEnum.SYZX_LINE.type) {
        mToolbar.setTitle("世遗专线");
      } else {
        mToolbar.setTitle("全部线路");
      }
    } else {
      presenter.getMyLineInfo();
      mToolbar.setTitle("常坐线路班次");
    }
  }

  @Override protected IMbsLineContrast.Presenter getPresenter(
      IBasePageListContrast.View<MbsLineInfo> view) {
    return new MbsLinePresenter(this);
  }

  /**
   * Returns the tapped line to the calling screen instead of opening a new one.
   */
  @Override public void onItemClick(MbsLineInfo mData, int type, View v) {
    Intent intent = new Intent();
    intent.putExtra("lineInfo",mData);
    setResult(RESULT_OK,intent);
    finish();
  }

  @Override public void addMbsLineInfo(List<MbsLineInfo> mbsLineInfos) {
    // A null list and an empty list are both shown as the no-data state, and the adapter is not
    // touched.
    if (mbsLineInfos == null || mbsLineInfos.size() < 1) {
      noMessage();
      return;
    }
    mAdapter.setItems(mbsLineInfos);
  }

  @Override public void networkNoConnection() {
    super.networkNoConnection();
    // Replaces the base class empty-state image after the no-connection state is set up.
    ivEmpty.setImageResource(R.drawable.ic_empty);
  }

  @Override public void showEmptyView() {
    noMessage();
    if (pageType == 1) {
      tvEmpty.setText("抱歉暂时没有通勤线路");
    } else {
      tvEmpty.setText("您还没有常坐线路");
    }
  }
}
