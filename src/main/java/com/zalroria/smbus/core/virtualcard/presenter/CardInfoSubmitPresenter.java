/*
 * Drives the card-application screen: it submits identity or annual-review requests, binds the
 * device, loads payment channels and caches the city list. Each request goes through
 * VirtualCardRepository, is observed on the Android main thread and reports back through view
 * callbacks. A submission turns the untyped response into PayInfo and then either starts a
 * third-party payment or reports success. queryCity fills mCityVos and requestCity reads it, so
 * cities appear only after an earlier load has completed.
 */
package com.zalroria.smbus.core.virtualcard.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.luqiaomodule.util.gson.GsonInstance;
import com.zalroria.smbus.base.api.BusServerError;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.img.repository.ImgRepository;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.virtualcard.entity.CityVo;
import com.zalroria.smbus.core.virtualcard.interfaces.ICardInfoSubmitContrast;
import com.zalroria.smbus.core.virtualcard.repository.VirtualCardRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardInfoSubmitPresenter extends BusBasePresenter<ICardInfoSubmitContrast.View> implements ICardInfoSubmitContrast.Presenter {

    private VirtualCardRepository virtualCardRepository;
    /**
     * City cache shared by two methods: queryCity replaces its contents on each successful load,
     * and requestCity shows it or, while it is empty, starts a load instead.
     */
    private List<CityVo> mCityVos = new ArrayList<>();

    private ImgRepository imgRepository;

    public CardInfoSubmitPresenter(ICardInfoSubmitContrast.View view) {
        super(view);
        this.virtualCardRepository = VirtualCardRepository.getInstance();
        this.imgRepository = ImgRepository.getInstance();
    }

    @Override
    public void applyIdentify(Map map) {
        // Submits the application. The last two subscribe arguments are the base presenter's
        // completion handler and the consumer that receives the subscription's Disposable.
        virtualCardRepository.applyIdentify(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Gson gson = GsonInstance.create();
                // The response arrives as a plain Object, so it is serialized back to JSON and
                // parsed as PayInfo to read typed fields from it.
                PayInfo payInfo = gson.fromJson(gson.toJson(o), new TypeToken<PayInfo>() {
                }.getType());

                // A payable result hands PayInfo to the view to start payment; a null or
                // non-payable result counts as a finished application.
                if (payInfo != null && payInfo.thirdPayable) {
                    view.pay(payInfo);
                } else {
                    view.applySuccess();
                }
            }
        }, e -> {
            view.loaded();
            if (e instanceof RetrofitException) {
                RetrofitException err = (RetrofitException) e;
                if (err.localError == ApiLocalError.TYPE_RESPONSE_ERROR) {
                    // For a server response error, the numeric code is turned into a string to
                    // match err.errorCode. The unbound-device code opens the bind dialog with its
                    // fixed message, and every other code toasts the server's own message. The
                    // method then returns, which skips the connection message below.
                    if (String.valueOf(BusServerError.UNBIND_DEVICE_ERROR.errorCode).equals(err.errorCode)) {
                        view.showBindDeviceDialog(BusServerError.UNBIND_DEVICE_ERROR.errorMsg);
                    } else if (String.valueOf(BusServerError.MIT_CARD_BUY_ERROR.errorCode).equals(err.errorCode)) {
                        view.toast(err.errorMsg);
                    } else if (String.valueOf(BusServerError.SUBMIT_REAL_NAME_ERROR.errorCode).equals(err.errorCode)) {
                        view.toast(err.errorMsg);
                    } else {
                        view.toast(err.errorMsg);
                    }
                    return;
                }
            }
            // Reached for a RetrofitException with any other local error and for any non-Retrofit
            // exception; both show the connection error message.
            view.toast(ApiLocalError.TYPE_CONNECT_ERROR.errorMsg);
        }, onCompleted, disposable);
    }

    @Override
    public void annualView(Map map) {
        // Submits an annual review and handles the result the same way as applyIdentify: PayInfo
        // decides between payment and success, and the same error-code routing applies.
        virtualCardRepository.annualReview(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Gson gson = GsonInstance.create();
                PayInfo payInfo = gson.fromJson(gson.toJson(o), new TypeToken<PayInfo>() {
                }.getType());

                if (payInfo != null && payInfo.thirdPayable) {
                    view.pay(payInfo);
                } else {
                    view.applySuccess();
                }
            }
        }, e -> {
            view.loaded();
            if (e instanceof RetrofitException) {
                RetrofitException err = (RetrofitException) e;
                if (err.localError == ApiLocalError.TYPE_RESPONSE_ERROR) {
                    if (String.valueOf(BusServerError.UNBIND_DEVICE_ERROR.errorCode).equals(err.errorCode)) {
                        view.showBindDeviceDialog(BusServerError.UNBIND_DEVICE_ERROR.errorMsg);
                    } else if (String.valueOf(BusServerError.MIT_CARD_BUY_ERROR.errorCode).equals(err.errorCode)) {
                        view.toast(err.errorMsg);
                    } else if (String.valueOf(BusServerError.SUBMIT_REAL_NAME_ERROR.errorCode).equals(err.errorCode)) {
                        view.toast(err.errorMsg);
                    } else {
                        view.toast(err.errorMsg);
                    }
                    return;
                }
            }
            view.toast(ApiLocalError.TYPE_CONNECT_ERROR.errorMsg);
        }, onCompleted, disposable);
    }

    @Override
    public void bindOperate(int type, String reason) {
        // On success the bound flag is set on the shared UserInfo and persisted with saveThrows;
        // failures go to the base presenter's onFailed.
        virtualCardRepository.bindDevice(type, reason).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //存储绑定状态
                UserInfo user = UserInfo.getInstance();
                view.toast("绑定设备成功");
                user.boundDevice = true;
                user.saveThrows();
            }
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void queryPayChannelList() {
        virtualCardRepository.queryPayChannelList().observeOn(AndroidSchedulers.mainThread()).subscribe(dataList -> {
            view.setPayMethodList(dataList);
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void queryCity() {
        // Loads all cities with an empty parameter map; the cache is cleared and then refilled, so
        // repeated loads do not duplicate entries.
        virtualCardRepository.queryCity(new HashMap<>()).observeOn(AndroidSchedulers.mainThread()).subscribe(dataList -> {
            if (mCityVos.size() > 0) {
                mCityVos.clear();
            }
            mCityVos.addAll(dataList);
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void requestCity() {
        // With an empty cache the user is told to retry and a load starts. This call shows
        // nothing, so the view must call requestCity again once the load has finished.
        if (mCityVos.isEmpty()) {
            view.toast("请稍后请求");
            queryCity();
            return;
        }
        // Shows the cached list once a queryCity call has filled it.
        Observable.just(mCityVos).observeOn(AndroidSchedulers.mainThread()).subscribe(dataList -> {
            view.showCityPop(dataList);
        });
    }

}
