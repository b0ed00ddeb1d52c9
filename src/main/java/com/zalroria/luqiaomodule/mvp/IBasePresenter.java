package com.zalroria.luqiaomodule.mvp;

import io.reactivex.disposables.Disposable;

/**
 * Function: Presenter层接口
 */
public interface IBasePresenter {

    /**
     * Releases the presenter. Its subscriptions are cancelled and it must not be used afterwards.
     */
    void onDestroy();

    /**
     * Tracks a subscription so that disposeAll cancels it.
     */
    void addDisposable(Disposable disposable);

    /**
     * Cancels every tracked subscription.
     */
    void disposeAll();
}
