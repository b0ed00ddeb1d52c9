/*
 * Loads the gateway request data for a URL through the shared repository and sends the outcome to
 * the view. A successful result is logged and passed to showWebPage. A server error with the
 * not-logged-in code goes to noLogin, and any other error goes to the base presenter's onFailed
 * handler. Completion and subscription tracking use the onCompleted and disposable handlers from
 * BusBasePresenter.
 */
package com.zalroria.smbus.core.thirdapp.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.smbus.base.api.BusServerError;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.thirdapp.entity.AppRequestVo;
import com.zalroria.smbus.core.thirdapp.interfaces.IThirdAppAccessContrast;
import com.zalroria.smbus.core.thirdapp.repository.IThirdAppAccessRepository;
import com.zalroria.smbus.core.thirdapp.repository.ThirdAppAccessRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 第三方接入Presenter
 */
public class ThirdAppAccessWebPresenter extends BusBasePresenter<IThirdAppAccessContrast.View> implements IThirdAppAccessContrast.Presenter {

    /**
     * Every presenter gets the same repository object, because getInstance returns a single shared
     * instance.
     */
    private IThirdAppAccessRepository repository = ThirdAppAccessRepository.getInstance();

    public ThirdAppAccessWebPresenter(IThirdAppAccessContrast.View rootView) {
        super(rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and only drops this presenter's reference; the shared
        // repository itself stays alive.
        this.repository = null;
    }

    @Override
    public void getAppRequestData(String url) {

        // The four handlers passed to subscribe are the success, error and completion callbacks,
        // and the base class's disposable consumer, which receives the subscription.
        repository.getAppRequestData(url)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppRequestVo>() {
                    @Override
                    public void accept(AppRequestVo appRequestVo) throws Exception {
                        Log.i(TAG, "accept: "+ appRequestVo.toString());
                        view.showWebPage(appRequestVo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // A RetrofitException with the not-logged-in code sends the user to log in.
                        // Every other error ends the load and shows its message through onFailed.
                        if (throwable instanceof RetrofitException) {

                            // NO_LOGIN.errorCode is turned into a string because RetrofitException
                            // carries its code as a String, so the two are compared as text.
                            if (String.valueOf(BusServerError.NO_LOGIN.errorCode).equals(((RetrofitException) throwable).errorCode)) {
                                Log.e(TAG, "accept: 用户未登录11111" );
                                view.noLogin(((RetrofitException) throwable).errorMsg);
                                // Returning here keeps onFailed from also handling the login
                                // error.
                                return;
                            }

                        }
                        onFailed.accept(throwable);

                    }
                }, onCompleted, disposable);
    }



}
