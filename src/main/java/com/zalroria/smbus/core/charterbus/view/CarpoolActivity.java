/*
 * Shows the carpool web page in a BaseWebWidget and keeps the widget in step with the activity
 * lifecycle. initViews builds the widget from a fixed host plus CARPOOL_INDEX and starts loading
 * it. Back presses go to the widget first, results for request code 10000 are passed to it, and
 * onDestroy releases it. loading and loaded show and hide the base class's loading dialog, and
 * every resume posts an EventBus message half a second later.
 */
package com.zalroria.smbus.core.charterbus.view;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.core.charterbus.api.ApiCharterInterface;
import com.zalroria.smbus.core.charterbus.widget.BaseWebWidget;
import com.zalroria.utilsmodule.util.NetWorkUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class CarpoolActivity extends BusBaseActivity {

    /**
     * Assigned in initViews and reset to null in onDestroy; onKeyDown dereferences it directly, so
     * it expects initViews to have run.
     */
    BaseWebWidget carpoolWidget;

    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    @Override
    protected void initViews() {
        super.initViews();
        // Lets the decor view apply system window insets as padding, which keeps the page inside
        // the system bars.
        getWindow().getDecorView().setFitsSystemWindows(true);

        carpoolWidget = new BaseWebWidget(this,
                "https://h5.transit.example/merchant-web-h5-v2/bus/" + ApiCharterInterface.CARPOOL_INDEX);
        carpoolWidget.lazyLoad();
    }

    @Override
    protected boolean isLogined() {
        return super.isLogined();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e(TAG, "onResume: CarpoolActivity");

        // Each resume schedules one post after 500 ms and hands the subscription to the base class
        // through addDisposable; the empty error consumer stops a timer error from reaching
        // RxJava's global error handler.
        addDisposable(Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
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
            // The key is consumed either way: the activity stays open if webViewGogBack returns
            // true, and finishes otherwise.
            case KeyEvent.KEYCODE_BACK://监听返回键
                if (carpoolWidget.webViewGogBack()) {

                } else {
                    CarpoolActivity.this.finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (carpoolWidget != null) {
            carpoolWidget.onDestroy();
            carpoolWidget = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 10000 is forwarded, and the null check skips a result that arrives
            // once the widget has been released.
            case 10000:
                if (carpoolWidget != null) {
                    carpoolWidget.onResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }
}
