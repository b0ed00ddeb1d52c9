/*
 * Drives the registration screen through the login repository. A code request hops to the main
 * thread, then enables the button, starts the countdown and shows the code. A successful
 * registration ends loading and notifies the view. Failures in both go to the base presenter's
 * onFailed handler.
 */
package com.zalroria.smbus.core.usercenter.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.usercenter.interfaces.IRegisterContrast;
import com.zalroria.smbus.core.usercenter.repository.IUserLoginRepository;
import com.zalroria.smbus.core.usercenter.repository.UserLoginRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RegisterPresenter extends BusBasePresenter<IRegisterContrast.View> implements IRegisterContrast.Presenter {
    IUserLoginRepository userLoginRepository = UserLoginRepository.getInstance();

    public RegisterPresenter(IRegisterContrast.View view) {
        super(view);
    }

    @Override
    public void getCode(String mobile) {
        // The fourth argument is RxJava's onSubscribe consumer, which is handed the Disposable for
        // this request.
        userLoginRepository.getCode(mobile).observeOn(AndroidSchedulers.mainThread()).subscribe(code -> {
            view.setResetButtonEnable(true);
            view.startTimer();
            view.setCodeString(code);
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void register(String mobile, String code, String password) {
        // No observeOn is applied here, so the callbacks run on whatever scheduler the
        // repository's stream delivers on.
        userLoginRepository.register(mobile, code, password).subscribe(vo -> {
            view.loaded();
            view.registerSucceed();
        }, onFailed, onCompleted, disposable);
    }

}
