/*
 * Presenter for paged lists. listFirstPage and listNextPage subscribe to the repository's
 * observable on the main thread. On success the view gets loaded and then showData; failures go to
 * onListFailed. A flag records whether the latest request was for a next page, so a failed next
 * page keeps the current rows instead of showing the empty view.
 */
package com.zalroria.luqiaomodule.page;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * Function: 有分页数据列表Presenter
 */

public abstract class BasePageListPresenter<E, R extends IBasePageListRepository<E>, V extends IBasePageListContrast.View>
        extends BasePresenter<V>
        implements IBasePageListContrast.Presenter {

    protected Consumer<PageData<E>> onListSucceed = list -> {
        view.loaded();
        view.showData(list);
    };

    protected Consumer<Throwable> onListFailed = e -> {
        onListFailed(e);
    };

    private boolean loadingNextPage;

    /**
     * Timeouts are mapped the same way as in BasePresenter. The empty view is shown only after
     * other failures of a first-page request.
     */
    public void onListFailed(Throwable e) {
        if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof TimeoutException) {
            onFailed(new RetrofitException(ApiLocalError.TYPE_CONNECT_TIMEOUT, "", ApiLocalError.TYPE_CONNECT_TIMEOUT.errorMsg));
        } else {
            onFailed(e);
            // For example, a bad response while loading page 2 reports the error but leaves the
            // loaded rows visible. A timeout on any page never shows the empty view.
            if (!loadingNextPage) {
                view.noMessage();
            }
        }
    }

    public BasePageListPresenter(V view) {
        super(view);
    }

    /**
     * This initializer runs after BasePresenter's constructor but before any subclass field
     * initializers, so getRepository must not depend on subclass fields.
     */
    protected R repository = getRepository();

    protected abstract R getRepository();

    @Override
    public void listFirstPage(Map<String, String> params) {
        loadingNextPage = false;
        repository.listFirstPage(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onListSucceed, onListFailed, onCompleted, disposable);
    }

    @Override
    public void listNextPage(Map<String, String> params) {
        loadingNextPage = true;
        repository.listNextPage(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onListSucceed, onListFailed, onCompleted, disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // repository is cleared after disposeAll, so no list request should follow onDestroy.
        repository = null;
    }

}
