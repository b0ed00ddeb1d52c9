/*
 * Failure handling for paged-list presenters. It ends the loading state, shows a message chosen by
 * exception type, and logs the error message.
 */
package com.zalroria.smbus.base.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.luqiaomodule.page.BasePageListPresenter;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.base.api.BusErrorHandler;
import com.zalroria.smbus.base.application.BusApplication;

/**
 * Project       smbus_android
 */

public abstract  class BusPageListPresenter<E, R extends IBasePageListRepository<E>,V extends IBasePageListContrast.View> extends BasePageListPresenter<E,R,V> {
    public BusPageListPresenter(V view) {
        super(view);
    }

    @Override
    public void onFailed(Throwable e) {
        view.loaded();
        if (e instanceof RetrofitException){
            // A RetrofitException shows its own getMessage() text to the user.
            view.toast(e.getMessage());
        }else  if(e instanceof RetrofitException){
            RetrofitException exception = ((RetrofitException)e);
            if(exception.localError == ApiLocalError.TYPE_RESPONSE_ERROR){
                Log.e(TAG, "服务端异常");
                view.toast(exception.errorMsg);
            }else{
                BusErrorHandler.uploadErrorStackMessage(BusApplication.getContext(),e);
                view.toast(ApiLocalError.TYPE_CONNECT_ERROR.errorMsg);
            }
        }else{
            // Any other throwable is uploaded through BusErrorHandler with the application
            // context, and then the generic connection-error message is shown.
            BusErrorHandler.uploadErrorStackMessage(BusApplication.getContext(),e);
            view.toast(ApiLocalError.TYPE_CONNECT_ERROR.errorMsg);
        }
        Log.e(TAG, "onFailed: "+e.getMessage() );
    }
}
