/*
 * Drives the password-reset screen through the login repository. A code request is observed on the
 * main thread and updates the button, countdown and code text. A successful reset ends loading and
 * passes a fixed message to resetSucceed. Errors from either request go to the base presenter's
 * onFailed handler.
 */
package com.zalroria.smbus.core.usercenter.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.usercenter.interfaces.IResetPasswordContrast;
import com.zalroria.smbus.core.usercenter.repository.IUserLoginRepository;
import com.zalroria.smbus.core.usercenter.repository.UserLoginRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ResetPasswordPresenter extends BusBasePresenter<IResetPasswordContrast.View> implements IResetPasswordContrast.Presenter {

    IUserLoginRepository userLoginRepository = UserLoginRepository.getInstance();

    public ResetPasswordPresenter(IResetPasswordContrast.View view) {
        super(view);
    }


    @Override
    public void getCode(String mobile) {
        userLoginRepository.getCode(mobile).observeOn(AndroidSchedulers.mainThread()).subscribe(code -> {
            view.setResetButtonEnable(true);
            view.startTimer();
            view.setCodeString(code);
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void resetPassword(String mobile, String code, String password) {
        // Unlike getCode, this stream has no observeOn, so its callbacks run on the scheduler the
        // repository uses.
        userLoginRepository.resetPassword(mobile, code, password).subscribe(o -> {
            view.loaded();
            view.resetSucceed("重置密码成功！");
        }, onFailed, onCompleted, disposable);
    }
}
