/*
 * Runs the login screen. Code login, password login and withdrawing an account-cancellation
 * request all end in loginSucceed, which closes the view, saves the customer into the UserInfo
 * singleton and posts two EventBus messages. Code login and password login share the same error
 * mapping: timeouts, server errors and other failures each produce a toast, except the
 * CANCEL_ACCOUNT_LOCKED code, which opens an error dialog. getCode, getLoginConfig and
 * cancelAccountCancelApply deliver on the main thread and send failures to the base onFailed
 * handler.
 */
package com.zalroria.smbus.core.usercenter.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.base.api.BusServerError;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.main.interfaces.ISysConfigRepository;
import com.zalroria.smbus.core.main.repository.SysConfigRepository;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.interfaces.IUserLoginContract;
import com.zalroria.smbus.core.usercenter.repository.IUserLoginRepository;
import com.zalroria.smbus.core.usercenter.repository.UserLoginRepository;
import com.zalroria.utilsmodule.util.DigestUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

public class UserLoginPresenter extends BusBasePresenter<IUserLoginContract.View> implements IUserLoginContract.Presenter {

    IUserLoginRepository userLoginRepository = UserLoginRepository.getInstance();
    ISysConfigRepository sysConfigRepository = SysConfigRepository.getInstance();

    public UserLoginPresenter(IUserLoginContract.View view) {
        super(view);
    }

    @Override
    public void userLogin(String mobile, String code) {
        view.loading();
        // The button stays disabled while the request is pending. It is re-enabled by getCode
        // succeeding or by this login failing.
        view.setLoginButtonEnable(false);
        // Success goes straight to loginSucceed, and the button stays disabled while the view is
        // finished.
        userLoginRepository.login(mobile, code).observeOn(AndroidSchedulers.mainThread()).subscribe(vo -> {
            loginSucceed(vo);
        }, e -> {
            view.loaded();
            view.setLoginButtonEnable(true);
            // A SocketTimeoutException gives a timeout toast. A RetrofitException of type
            // TYPE_RESPONSE_ERROR shows the server's errorMsg, in a dialog only for
            // CANCEL_ACCOUNT_LOCKED. Any other local error type, or any other exception, shows the
            // connect-error message.
            if (e instanceof SocketTimeoutException) {
                view.toast("网络连接超时");
            } else if (e instanceof RetrofitException) {
                RetrofitException exception = (RetrofitException) e;
                if (exception.localError == ApiLocalError.TYPE_RESPONSE_ERROR) {
                    // errorCode is text, so String.valueOf turns the enum's int code into a
                    // decimal string before equals; a null errorCode fails the match and falls
                    // through to the toast.
                    if (String.valueOf(BusServerError.CANCEL_ACCOUNT_LOCKED.errorCode).equals(exception.errorCode)) {
                        view.viewErrorDialog(exception.errorMsg);
                    } else {
                        view.toast(exception.errorMsg);
                    }
                } else {
                    view.toast(ApiLocalError.TYPE_CONNECT_ERROR.errorMsg);
                }
            } else {
                view.toast(ApiLocalError.TYPE_CONNECT_ERROR.errorMsg);
            }
            // Appending an empty string turns a null message into the text null before it is
            // logged.
            Log.e(TAG, e.getMessage() + "");
        }, onCompleted, disposable);
    }

    /**
     * 使用密码登录
     *
     * @param mobile
     * @param password
     */
    @Override
    public void userLoginWithPwd(String mobile, String password) {
        // Unlike userLogin, the button state is left alone and no observeOn is applied, so the
        // callbacks run on the repository stream's scheduler.
        view.loading();
        userLoginRepository.loginWithPwd(mobile, password).subscribe(vo -> {
            loginSucceed(vo);
        }, e -> {
            view.loaded();
            // Same mapping as userLogin: timeout toast, lock dialog, server message toast, or the
            // connect-error toast.
            if (e instanceof SocketTimeoutException) {
                view.toast("网络连接超时");
            } else if (e instanceof RetrofitException) {
                RetrofitException exception = (RetrofitException) e;
                if (exception.localError == ApiLocalError.TYPE_RESPONSE_ERROR) {
                    if (String.valueOf(BusServerError.CANCEL_ACCOUNT_LOCKED.errorCode).equals(exception.errorCode)) {
                        view.viewErrorDialog(exception.errorMsg);
                    } else {
                        view.toast(exception.errorMsg);
                    }
                } else {
                    view.toast(ApiLocalError.TYPE_CONNECT_ERROR.errorMsg);
                }
            } else {
                view.toast(ApiLocalError.TYPE_CONNECT_ERROR.errorMsg);
            }
            Log.e(TAG, e.getMessage() + "");
        }, onCompleted, disposable);
    }

    @Override
    public void cancelAccountCancelApply(String mobile, String password, boolean isEncrypt) {
        // With isEncrypt true the password is replaced by its MD5 digest from DigestUtils;
        // otherwise it is sent as given.
        password = isEncrypt ? DigestUtils.md5(password) : password;
        view.loading();
        // This method never re-enables the button. In this presenter, only a successful getCode or
        // a failed userLogin turns it back on.
        view.setLoginButtonEnable(false);
        userLoginRepository.cancelAccountCancelApply(mobile, password).observeOn(AndroidSchedulers.mainThread()).subscribe(vo -> {
            loginSucceed(vo);
        }, onFailed, onCompleted, disposable);
    }

    private void loginSucceed(CustomerVo vo) {
        // Only the view calls are guarded by the null check; the save and both events run
        // regardless, so login state is stored even without a view.
        if (view != null) {
            view.loaded();
            view.finishView();
        }
        Log.e(TAG, "loginSucceed: UserInfo.save");
        // The singleton is updated before the events, so subscribers reading UserInfo see the new
        // customer.
        UserInfo.getInstance().save(vo);
        // Event code 9 carries the customer record, and event code 5 follows with no payload.
        EventBus.getDefault().post(new EventBusMessage<>(9, vo));
        EventBus.getDefault().post(new EventBusMessage<>(5));
    }

    @Override
    public void getCode(String mobile) {
        view.loading();
        // On success the login button is enabled, the countdown starts, and the returned code
        // string is handed to the view.
        userLoginRepository.getCode(mobile).observeOn(AndroidSchedulers.mainThread()).subscribe(code -> {
            view.setLoginButtonEnable(true);
            view.startTimer();
            view.setCodeString(code);
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void getLoginConfig() {
        // The config reaches the view as an untyped Object, with no check on what it contains.
        userLoginRepository.getLoginConfig().observeOn(AndroidSchedulers.mainThread()).subscribe(config -> {
            view.setLoginConfig(config);
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void onDestroy() {
        // After this, userLoginRepository is null, so no login, code, cancellation or config
        // request may start.
        super.onDestroy();
        userLoginRepository = null;
    }

}
