/*
 * Shows the parking payment page in a BaseWebWidget and ties the widget to the activity lifecycle.
 * initViews joins DEV_BASE, TO_PAY_PAGE and query parameters from the current UserInfo into the
 * address, then creates and loads the widget. Back presses go to the widget first, and onDestroy
 * releases it. No activity results are forwarded to the widget here. Each resume posts an EventBus
 * message after 500 ms.
 */
package com.zalroria.smbus.core.charterbus.view;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.core.charterbus.api.ApiParkingPaymentInterface;
import com.zalroria.smbus.core.charterbus.widget.BaseWebWidget;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.utilsmodule.util.NetWorkUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ParkingPaymentActivity extends BusBaseActivity {

    /**
     * Assigned in initViews and nulled in onDestroy; onKeyDown calls it directly, so it relies on
     * initViews having run.
     */
    BaseWebWidget parkingPaymentWidget;

    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    @Override
    protected void initViews() {
        super.initViews();
        // The decor view applies system window insets as padding, which keeps the page inside the
        // system bars.
        getWindow().getDecorView().setFitsSystemWindows(true);

        UserInfo instance = UserInfo.getInstance();
        String url = ApiParkingPaymentInterface.DEV_BASE + ApiParkingPaymentInterface.TO_PAY_PAGE;
        // Parameters are appended as plain strings; a null userId or mobileNo shows up as the text
        // null.
        url += "?thirAppId=APP_ID_PLACEHOLDER&opeId=" + instance.userId + "&linkPhone=" + instance.mobileNo;
        parkingPaymentWidget = new BaseWebWidget(this, url);
        parkingPaymentWidget.lazyLoad();
    }

    @Override
    protected boolean isLogined() {
        return super.isLogined();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e(TAG, "onResume: CarpoolActivity");

        // One timer per resume, handed to the base class; the empty error consumer keeps a timer
        // error off RxJava's global handler.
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
            // Back is consumed either way; the activity finishes only when webViewGogBack returns
            // false.
            case KeyEvent.KEYCODE_BACK://监听返回键
                if (parkingPaymentWidget.webViewGogBack()) {

                } else {
                    ParkingPaymentActivity.this.finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (parkingPaymentWidget != null) {
            parkingPaymentWidget.onDestroy();
            parkingPaymentWidget = null;
        }
    }

    @Override
    protected void initData() {

    }
}
