/*
 * Base presenter for this app that replaces the failure handler. It ends the view's loading state,
 * shows a message chosen by the exception type, and logs the error.
 */
package com.zalroria.smbus.base.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.luqiaomodule.mvp.BasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

import java.net.SocketTimeoutException;

/**
 * Project       smbus_android
 */

public abstract class BusBasePresenter<V extends IBaseView> extends BasePresenter<V> {


    @Override
    public void onFailed(Throwable e) {
        // Ends the loading indicator first so that it cannot stay on after a failure.
        view.loaded();
        if (e instanceof SocketTimeoutException)
            view.toast("网络连接超时");
        else if (e instanceof RetrofitException) {
            view.toast(((RetrofitException) e).errorMsg);
        }else{
            view.toast(ApiLocalError.TYPE_CONNECT_ERROR.errorMsg);
        }
        // The concatenation turns a null message into the text "null" before it is logged.
        Log.e(TAG,e.getMessage()+"")    ;
    }

    public BusBasePresenter(V view) {
        super(view);
    }
}
