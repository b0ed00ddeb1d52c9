/*
 * Gives microbus presenters one failure handler. onFailed first calls view.loaded(). A
 * SocketTimeoutException then shows a fixed "network connection timed out" toast, and any other
 * error shows its own message.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.luqiaomodule.mvp.BasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

import java.net.SocketTimeoutException;

public abstract class MbsBasePresenter<V extends IBaseView> extends BasePresenter<V> {

    public MbsBasePresenter(V view) {
        super(view);
    }

    @Override
    public void onFailed(Throwable e) {
        view.loaded();

        if(e instanceof SocketTimeoutException){
            view.toast("网络连接超时");
        }else{
            view.toast(e.getMessage());
        }
    }
}
