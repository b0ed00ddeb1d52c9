/*
 * Hosts the gateway web page. initViews reads the "url" intent extra, passes it to a
 * ThirdAppAccessWebWidget and lazily loads it. Back presses, activity results and destruction are
 * forwarded to the widget. The loading dialog is shown and hidden on request, and an EventBus
 * message is posted half a second after each resume.
 */
package com.zalroria.smbus.core.thirdapp.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.utilsmodule.util.NetWorkUtils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ThirdAppAccessWebActivity extends BusBaseActivity {

    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    ThirdAppAccessWebWidget webWidget ;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_charter_bus);
    }

    @Override
    protected void initViews() {
        super.initViews();

        getWindow().getDecorView().setFitsSystemWindows(true);

        String url = getIntent().getStringExtra("url");

        webWidget = new ThirdAppAccessWebWidget(this, url);
        webWidget.lazyLoad();

    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isLogined() {
        return super.isLogined();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Waits 500 ms before posting message code 70001 on the default EventBus. The timer is
        // registered through addDisposable, and its errors are ignored.
        addDisposable(Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    EventBus.getDefault().post(new EventBusMessage<Integer>(70001));
                }, throwable -> {

                }));
    }

    /**
     * 显示空布局
     */
    private void showEmptyView() {
        // Only makes the empty layout visible when there is no network connection; this method
        // never hides it.
        if (!NetWorkUtils.isNetworkConnected(BusApplication.getContext())) {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示加载圈
     */
    @Override
    public void loading() {
        showLoadingDialog("");
    }

    /**
     * 隐藏加载圈
     */
    @Override
    public void loaded() {
        hideLoadingDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps back through the widget's web history. The activity finishes only
            // when there is nothing to go back to, and returning true consumes the key in both
            // cases.
            boolean isCanGoBack = webWidget.webViewGogBack();
            if (!isCanGoBack) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a destroy before initViews created the widget, then drops the reference.
        if (null != webWidget) {
            webWidget.onDestroy();
            webWidget = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result goes to the widget before the base handling, and only while the widget still
        // exists.
        if (null != webWidget) {

            webWidget.onResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
