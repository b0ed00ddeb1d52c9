/*
 * Runs the main screen's background work. It takes three repository singletons, forwards push
 * registration, refreshes the account balance and broadcasts it, checks for a newer app version,
 * activates an invitation for logged-in users and loads configuration. Most subscriptions pass the
 * base class's onCompleted and disposable; initApp does not. onDestroy clears the config and
 * user-center fields, so methods that use them must run before it.
 */
package com.zalroria.smbus.core.main.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.main.interfaces.IMainContrast;
import com.zalroria.smbus.core.main.interfaces.ISysConfigRepository;
import com.zalroria.smbus.core.main.repository.SysConfigRepository;
import com.zalroria.smbus.core.qrcode.interfaces.IQRCodeRepository;
import com.zalroria.smbus.core.qrcode.repository.QRCodeRepository;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.repository.IUserCenterRepository;
import com.zalroria.smbus.core.usercenter.repository.UserCenterRepository;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends BusBasePresenter<IMainContrast.View> implements IMainContrast.Presenter {

    ISysConfigRepository configRepository;
    IUserCenterRepository userCenterRepository;
    IQRCodeRepository qrCodeRepository;

    /**
     * Each field starts null here, so all three singletons are always fetched.
     */
    public MainPresenter(IMainContrast.View view) {
        super(view);
        if (configRepository == null) {
            configRepository = SysConfigRepository.getInstance();
        }
        if (userCenterRepository == null) {
            userCenterRepository = UserCenterRepository.getInstance();
        }
        if (qrCodeRepository == null) {
            qrCodeRepository = QRCodeRepository.getInstance();
        }
    }

    @Override
    public void sendPushInfo() {
        // Uses the application context rather than the view's.
        configRepository.sendPushInfo(BusApplication.getContext());
    }

    @Override
    public void requestAccountBalance() {
        // Each response marks the view loaded, saves the account into the UserInfo singleton and
        // broadcasts it. Errors are only logged.
        userCenterRepository.getAccountInfo().subscribe(accountInfo -> {
            view.loaded();
            // Read before the save so that it holds the state from before this response.
            int oldState = UserInfo.getInstance().accountState;
            Log.e(TAG, "requestAccountBalance: UserInfo.save");
            UserInfo.getInstance().saveFromAccountInfo(accountInfo);
            // Posts an EventBusMessage with code 7 that carries the new account info to any
            // subscribers.
            EventBus.getDefault().post(new EventBusMessage<>(7, accountInfo));
            // A change of account state is only logged, with no other action.
            if (oldState != accountInfo.accountState) {
                Log.e(TAG, "requestAccountBalance: 账户状态变化，原状态=" + oldState + ",新状态=" + accountInfo.accountState);
            }
        }, e -> {
            Log.e(TAG, "checkUpdate: 账户状态变化获取失败：" + e.getMessage());
        }, onCompleted, disposable);

    }

    @Override
    public void checkUpdate() {
        // Sends no request unless BusApplication.shouldUpdate() allows it. On the main thread, the
        // dialog shows only when the response is non-null and has a non-empty appVersion.
        if (BusApplication.shouldUpdate()) {
            userCenterRepository.getNewestVersion()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(appVersionInfo -> {
                        if (appVersionInfo != null && !StringUtils.isEmpty(appVersionInfo.appVersion)) {
                            view.showUpdateDialog(appVersionInfo);
                        }
                    }, e -> {
                        Log.e(TAG, "checkUpdate: 获取失败：" + e.getMessage());
                    }, onCompleted, disposable);
        }
    }

    @Override
    public void activeInvitation() {
        // Sends the request only for a logged-in user; both success and failure are only logged.
        if (UserInfo.getInstance().isLogIn()) {
            userCenterRepository.activeInvitation()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        Log.e(TAG, "activeInvitation: 激活邀请成功");
                    }, e -> {
                        Log.e(TAG, "activeInvitation: 激活邀请失败:" + e.getMessage());
                    }, onCompleted, disposable);
        }
    }

    @Override
    public void initApp() {
        // Only starts the repository load; the result is ignored here, an error is only logged,
        // and the subscription is not kept.
        configRepository.appInit().subscribe(appInitParam -> {

        }, e -> {
            Log.e(TAG, "initApp: 获取失败：" + e.getMessage());
        });
    }

    @Override
    public void onDestroy() {
        // Runs the base cleanup, then drops two repository references; qrCodeRepository is kept.
        super.onDestroy();
        configRepository = null;
        userCenterRepository = null;
    }

}
