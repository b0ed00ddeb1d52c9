/*
 * Loads the user record and share content and handles device rebinding for the user-center screen.
 * getUserInfo stores the record in the UserInfo singleton, broadcasts it on EventBus and saves the
 * first pay channel to preferences. After a successful rebind, bindOperate re-runs getUserInfo,
 * which refreshes the screen. Each method handles errors its own way: share-content errors are
 * ignored, user-info errors are logged, and bind errors are sorted by type. data is cleared in
 * onDestroy, so no request may start after it.
 */
package com.zalroria.smbus.core.usercenter.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.base.api.BusServerError;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.usercenter.entity.ShareContentVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.interfaces.IUserCenterContrast;
import com.zalroria.smbus.core.usercenter.repository.IUserCenterRepository;
import com.zalroria.smbus.core.usercenter.repository.UserCenterRepository;
import com.zalroria.smbus.core.virtualcard.repository.VirtualCardRepository;
import com.zalroria.utilsmodule.util.PreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

public class UserCenterPresenter extends BusBasePresenter<IUserCenterContrast.View> implements IUserCenterContrast.Presenter {
    /**
     * Repository for the user record and share content; set to null by onDestroy.
     */
    IUserCenterRepository data = UserCenterRepository.getInstance();
    /**
     * Source of the device-binding request used by bindOperate.
     */
    private VirtualCardRepository virtualCardRepository = VirtualCardRepository.getInstance();

    public UserCenterPresenter(IUserCenterContrast.View view) {
        super(view);
    }

    @Override
    public void getUserInfo() {
        // The record is saved first so showUserInfo reads the updated singleton. Event 7 carries
        // the raw record to other subscribers. Errors hide loading and are only logged, so the user sees no message.
        data.getUserInfo().subscribe(vo -> {
            Log.e(TAG, "getUserInfo: UserInfo.save");
            UserInfo.getInstance().save(vo);

            // The event is posted after the save and before the view update, so subscribers that
            // read UserInfo already see the new record.
            EventBus.getDefault().post(new EventBusMessage<>(7, vo));
            view.showUserInfo(UserInfo.getInstance());
            // 保存首选支付渠道
            PreferencesUtils.putInt(BusApplication.getApplication(), "payTypeCode", vo.firstPayChannel);
        }, e -> {
            view.loaded();
            Log.e("---->" + TAG, e.getMessage() + "");
        }, onCompleted, disposable);
    }

    @Override
    public void getAppShareContent() {
        data.getAppShareContent().subscribe(new Consumer<ShareContentVo>() {
            @Override
            public void accept(ShareContentVo vo) throws Exception {
                // A null result leaves the view unchanged, and the empty error handler below drops
                // failures, so the share area can stay empty with no message.
                if (vo != null) {
                    view.showAppShareContent(vo);
                }
            }
        }, e -> {
        }, onCompleted, disposable);
    }

    /**
     * 绑定&重新绑定设备
     */
    @Override
    public void bindOperate(int type, String reason) {
        // Results are delivered on the main thread. On success the view shows a toast and a
        // loading state, and the record is reloaded through getUserInfo.
        virtualCardRepository.bindDevice(type, reason).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                UserInfo.getInstance();
                view.toast("重新绑定设备成功");
                view.loading();
                getUserInfo();
            }
        }, e -> {
            view.loaded();

            // Timeouts and connection failures are reported through onFailed as a connect timeout.
            // Of server errors, only PARAM_INVALID reaches bindDeviceStatus. Other RetrofitExceptions
            // are reported through onFailed.
            if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof TimeoutException) {
                // The error is rebuilt as a RetrofitException of type TYPE_CONNECT_TIMEOUT with an
                // empty error code and that type's own message, so onFailed handles all three
                // exception kinds the same way.
                onFailed(new RetrofitException(ApiLocalError.TYPE_CONNECT_TIMEOUT, "", ApiLocalError.TYPE_CONNECT_TIMEOUT.errorMsg));
            } else if (e instanceof RetrofitException) {
                // errorCode is held as text, so the enum's int code is turned into its decimal
                // string with String.valueOf before equals; a null errorCode fails the match and
                // goes to onFailed.
                if (String.valueOf(BusServerError.PARAM_INVALID.errorCode).equals(((RetrofitException) e).errorCode)) {
                    // Prefixing an empty string makes a null errorMsg arrive as the text null
                    // rather than a null reference.
                    view.bindDeviceStatus("" + ((RetrofitException) e).errorMsg);
                } else {
                    onFailed((RetrofitException) e);
                }
            }
        }, onCompleted, disposable);
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the repository is dropped, so neither getUserInfo nor
        // getAppShareContent may be called after this.
        super.onDestroy();
        data = null;
    }
}
