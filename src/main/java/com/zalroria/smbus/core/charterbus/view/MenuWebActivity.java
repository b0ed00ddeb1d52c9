/*
 * Shows whatever web page the launching Intent names in its "url" extra, using a BaseWebWidget
 * that initViews creates and loads. Back presses go to the widget first, every activity result is
 * forwarded to it, and onDestroy releases it. Unlike the charter and carpool pages, it keeps its
 * own CompositeDisposable for the 500 ms EventBus post made on each resume, and it clears that
 * CompositeDisposable on destroy.
 */
package com.zalroria.smbus.core.charterbus.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.core.charterbus.widget.BaseWebWidget;
import com.zalroria.utilsmodule.util.NetWorkUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MenuWebActivity extends BusBaseActivity {

    BaseWebWidget baseWebWidget;
    /**
     * Holds the pending resume timers; clearing it in onDestroy disposes any timer that has not
     * fired, so no post follows the activity's destruction.
     */
    private final CompositeDisposable timerDisposables = new CompositeDisposable();
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    @Override
    protected void initViews() {
        super.initViews();
        getWindow().getDecorView().setFitsSystemWindows(true);

        // Null when the Intent has no "url" extra; the value goes to the widget as is.
        String url = getIntent().getStringExtra("url");
        baseWebWidget = new BaseWebWidget(this, url);
        baseWebWidget.lazyLoad();
    }

    @Override
    protected boolean isLogined() {
        return super.isLogined();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume adds one timer that posts message 70001 after 500 ms; the empty error
        // consumer keeps a timer error from reaching RxJava's global handler.
        timerDisposables.add(Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                EventBus.getDefault().post(new EventBusMessage(70001));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    private void showEmptyView() {
        if (!NetWorkUtils.isNetworkConnected(BusApplication.getContext())) {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loading() {
        showLoadingDialog("");
    }

    @Override
    public void loaded() {
        hideLoadingDialog();
    }



    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_charter_bus);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://监听返回键
                // The key is consumed either way; finish runs only when webViewGogBack returns
                // false.
                if (baseWebWidget.webViewGogBack()) {

                } else {
                    MenuWebActivity.this.finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Pending timers are stopped before anything else is torn down.
        timerDisposables.clear();
        super.onDestroy();
        if (baseWebWidget != null) {
            baseWebWidget.onDestroy();
            baseWebWidget = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded here, unlike the fixed 10000 filter of the charter and
        // carpool pages; the null check skips results once the widget is released.
        if (baseWebWidget != null) {
            baseWebWidget.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initData() {

    }
}
