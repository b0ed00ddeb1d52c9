/*
 * Shows a pull-to-refresh list of MbsLineInfo lines with sticky headers and returns the tapped
 * line to the caller as an activity result. Two intent extras steer it. mbsLinePageType picks the
 * adapter mode and decides whether leaving posts an EventBus message. lineType is passed to the
 * presenter's getAllLineInfo, and the refresh listener is the only place here that requests lines.
 * 300 ms after initViews a timer sets the layout refreshing. addMbsLineInfo then fills the adapter
 * or shows the empty state, and loaded turns the spinner off.
 */
package com.zalroria.smbus.core.microbus.view;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.zalroria.luqiaomodule.model.EventBusMessage;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部世遗专线页
 */

public class WorldHeritageLineActivity extends BusBasePageListActivity<MbsLineInfo, IMbsLineContrast.Presenter, MbsLineAdapter> implements IMbsLineContrast.View, BusinessProperty {

    /**
     * Defaults to 1, matching the extra's default, and is overwritten in initViews. Only the value
     * 3 changes behaviour, in finishView.
     */
    private int pageType = 1;
    /**
     * Read from the intent near the end of initViews, which is before the 300 ms timer can start a
     * refresh. It falls back to DEFAULT_LINE's type when the extra is absent.
     */
    private int lineType;
    /**
     * Held so onDestroy can cancel the timer if the activity closes before it fires.
     */
    private Disposable refreshTimerDisposable;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_recycler_view);
    }


    @Override
    protected MbsLineAdapter getAdapter(Context context) {
        // Reads the extra itself rather than the pageType field; both default to 1.
        int pageType = getIntent().getIntExtra("mbsLinePageType", 1);
        return new MbsLineAdapter(this, pageType);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("全部世遗专线");
        //初始化present
        presenter = new MbsLinePresenter(this);

        // Registered here and unregistered in onDestroy. onMainThread is the subscriber method
        // registration relies on, though it does nothing with messages.
        EventBus.getDefault().register(this);
        //设置下拉刷新
        layoutRefresh.setLoadMoreEnabled(false);
        // Each pull-down reloads the whole list for lineType. The null check skips the request if
        // no presenter is set.
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    presenter.getAllLineInfo(lineType);
                }
            }
        });
        //设置头部
        rvRecord.addItemDecoration(new StickyRecyclerHeadersDecoration((StickyRecyclerHeadersAdapter) mAdapter));
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                finishView();
            }

            @Override
            public void onRightClick() {

            }
        });
        //从哪个页面跳转
        pageType = getIntent().getIntExtra("mbsLinePageType", 1);
        //来自哪个线路
        lineType = getIntent().getIntExtra("lineType",LineTypeEnum.DEFAULT_LINE.type);

        // 延迟300毫秒后触发首次刷新
        refreshTimerDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Guards against the layout field being null when the timer fires.
                        if (layoutRefresh != null) {
                            layoutRefresh.setRefreshing(true);
                        }
                    }
                });
    }

    @Override
    public void loaded() {
        super.loaded();
        // Stops the spinner after the base class has handled a finished load.
        layoutRefresh.setRefreshing(false);
    }

    public void finishView() {
        // Only when the page type is 3 is message 80001 posted, and it is posted before the
        // activity finishes.
        if (pageType == 3) {
            EventBus.getDefault().post(new EventBusMessage<>(80001));
        }
        finish();
    }

    @Override
    protected IMbsLineContrast.Presenter getPresenter(IBasePageListContrast.View<MbsLineInfo> view) {
        // Returns a new presenter that is separate from the one initViews assigns to presenter.
        return new MbsLinePresenter(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventBusMessage message) {
    }

    @Override
    public void onItemClick(MbsLineInfo data, int page, View view) {
        // Hands the tapped line back under the key lineInfo with RESULT_OK. This path calls
        // finish() directly, so no EventBus message is posted even for page type 3.
        Intent lineIntent = new Intent();
        lineIntent.putExtra("lineInfo", data);
        setResult(RESULT_OK, lineIntent);
        finish();
    }

    @Override
    public void addMbsLineInfo(List<MbsLineInfo> lineInfoList) {
        // A null or empty list shows the empty state without calling setItems.
        if (lineInfoList == null || lineInfoList.size() < 1) {
            noMessage();
        } else {
            mAdapter.setItems(lineInfoList);
        }
    }

    @Override
    public void networkNoConnection() {
        super.networkNoConnection();
        // Replaces the image after the base class has set up its no-network view.
        ivEmpty.setImageResource(R.drawable.ic_empty);
    }

    @Override
    public void showEmptyView() {
        noMessage();
        tvEmpty.setText("抱歉暂时没有世遗专线线路");
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so the timer cannot touch the refresh layout of a
        // destroyed activity.
        if (refreshTimerDisposable != null) {
            refreshTimerDisposable.dispose();
        }
        super.onDestroy();
        // Checked so that unregister runs only if registration actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs finishView so that page type 3 callers still get their message.
        // super.onKeyDown still runs afterwards and sees the key too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishView();
        }
        return super.onKeyDown(keyCode, event);
    }
}
