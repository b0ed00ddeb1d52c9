/*
 * Backs the custom-bus booking screen. It loads the schedule table and fare for a line, books
 * seats to get an order number, reads the order state, cancels orders and loads the about-us info.
 * Most results go straight to matching view callbacks, and errors go to the base presenter's
 * onFailed. The schedule table query is the exception: it first ends the loading state, turns
 * connection and timeout errors into a connect-timeout RetrofitException, and lets the view handle
 * the line-not-opened server error itself.
 */
package com.zalroria.smbus.core.custombus.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.luqiaomodule.util.gson.GsonInstance;
import com.zalroria.smbus.base.api.BusServerError;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.custombus.interfaces.ICustomPreOrderContrast;
import com.zalroria.smbus.core.custombus.repository.CustomBusRepository;
import com.zalroria.smbus.core.custombus.repository.ICustomBusRepository;
import com.zalroria.smbus.core.usercenter.entity.AboutUs;
import com.zalroria.smbus.core.usercenter.repository.IUserCenterRepository;
import com.zalroria.smbus.core.usercenter.repository.UserCenterRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class CustomPreOrderPresenter extends BusBasePresenter<ICustomPreOrderContrast.View> implements ICustomPreOrderContrast.Presenter {

    ICustomBusRepository repository = CustomBusRepository.getInstance();
    IUserCenterRepository userCenterRepository = UserCenterRepository.getInstance();

    public CustomPreOrderPresenter(ICustomPreOrderContrast.View view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only repository is cleared and userCenterRepository stays, so getAboutUsInfo still
        // works. Every other method must not run after onDestroy.
        repository = null;
    }

    @Override
    public void book(String lineId, int timePeriodType, String timeTag, String startStationId, String endStationId, int personNum, String date) {
        repository.book(lineId, timePeriodType, timeTag, startStationId, endStationId, personNum, date).subscribe(new Consumer<BusRecord>() {
            @Override
            public void accept(BusRecord record) throws Exception {
                Log.e("test",GsonInstance.create().toJson(record));
                // Only the order number reaches the view. The rest of the BusRecord is logged as
                // JSON and then dropped.
                view.getOrderNoSuc(record.orderNo);
            }
        }, onFailed, () -> {
        }, disposable);
    }

    @Override
    public void getOrderState(String orderNo) {
        repository.getOrderState(orderNo).subscribe(orderStateVo -> {
            view.getOrderStateSuc(orderStateVo);
        }, onFailed, () -> {
        }, disposable);
    }

    @Override
    public void queryScheduleTable(String lineId, int timePeriodType, String timeTag) {
        repository.queryScheduleTable(lineId, timePeriodType, timeTag).subscribe(scheduleInfoVos -> {
            view.queryScheduleTableSuc(scheduleInfoVos);
        }, e -> {
            // loaded() runs first on every error path, so the loading state is cleared whether
            // onFailed or the view shows the error.
            view.loaded();
            if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof TimeoutException) {//连接超时
                // SocketTimeoutException, ConnectException and TimeoutException all become one
                // connect-timeout error with an empty code, so the user sees the same message for
                // each.
                onFailed(new RetrofitException(ApiLocalError.TYPE_CONNECT_TIMEOUT, "", ApiLocalError.TYPE_CONNECT_TIMEOUT.errorMsg));
                return;
            }
            if(e instanceof RetrofitException){//如果是线路暂未开通，交给页面提示
                String apiErrorCode = ((RetrofitException) e).errorCode;
                // errorCode on RetrofitException is a String, so the enum's numeric code is turned
                // into a String before comparing. A null apiErrorCode simply fails the match.
                if(String.valueOf(BusServerError.TEMPORARILY_NO_OPENED.errorCode).equals(apiErrorCode)){
                    view.queryScheduleTableFailed(e);
                    return;
                }
            }
            // Any other error, including other server codes, falls through to the shared failure
            // handler.
            onFailed.accept(e);
        }, onCompleted, disposable);
    }

    @Override
    public void queryFeeByLine(String lineId, int personNum) {
        // Errors are passed to the shared failure handler.
        repository.queryFeeByLine(lineId, personNum).subscribe(feeByLineVo -> {
            view.queryFeeByLineSuc(feeByLineVo);
        }, e -> {
            onFailed.accept(e);
        }, onCompleted, disposable);
    }

    @Override
    public void cancelOrder(String orderNo) {
        repository.cancelOrder(orderNo).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                view.cancelOrderSuc();
            }
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void getAboutUsInfo() {
        userCenterRepository.getAboutUsInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AboutUs>() {
                    @Override
                    public void accept(AboutUs aboutUs) throws Exception {
                        view.showAboutUs(aboutUs);
                    }
                }, onFailed, onCompleted, disposable);
    }
}
