/*
 * Base presenter that holds a view, collects every Rx subscription in one CompositeDisposable, and
 * supplies shared onSubscribe, error and completion callbacks that subclasses pass to subscribe.
 * onDestroy disposes the subscriptions and drops the view.
 */
package com.zalroria.luqiaomodule.mvp;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

/**
 * Function: Presenter层的实现
 */

public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {

    protected String TAG = getClass().getSimpleName();
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Error callback that first ends the view's loading state, then turns socket, connect and
     * concurrent timeouts into one RetrofitException of type TYPE_CONNECT_TIMEOUT, so subclasses
     * handle a single timeout case; other errors pass through unchanged.
     */
    protected final Consumer<Throwable> onFailed = e -> {
        if (this.view != null) {
            this.view.loaded();
        }
        if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof TimeoutException) {
            onFailed(new RetrofitException(ApiLocalError.TYPE_CONNECT_TIMEOUT, "", ApiLocalError.TYPE_CONNECT_TIMEOUT.errorMsg));
        } else {
            onFailed(e);
        }
    };

    protected final Action onCompleted = this::onCompleted;

    protected V view;

    /**
     * Passed as the onSubscribe argument, so each subscription lands in compositeDisposable and is
     * cancelled by disposeAll.
     */
    protected Consumer<Disposable> disposable = (Disposable disposable) -> compositeDisposable.add(disposable);

    public BasePresenter(V view) {
        this.view = view;
    }

    protected abstract void onFailed(Throwable e);

    protected void onCompleted() {
        if (view != null) {
            view.loaded();
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    @Override
    public void disposeAll() {
        if (compositeDisposable != null) {
            // A disposed CompositeDisposable disposes anything added to it later right away, so
            // subscriptions started after this are cancelled at once.
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        disposeAll();
        view = null;
    }

}
