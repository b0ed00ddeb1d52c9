/*
 * Presenter that links a search-history view to a repository chosen by the subclass. Listing and
 * deletion subscribe to the repository Observables and send the results to the view. Saving and
 * clearing are direct calls. Clearing then reports a null item so the view can show its empty
 * state. Subscriptions pass the inherited disposable so that the base presenter owns them.
 */
package com.zalroria.smbus.base.presenter;

import com.zalroria.smbus.base.interfaces.IBaseSearchHistoryContrast;
import com.zalroria.smbus.base.interfaces.IBaseSearchHistoryRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class BaseSearchHistoryPresenter<T> extends BusBasePresenter<IBaseSearchHistoryContrast.View<T>> implements IBaseSearchHistoryContrast.Presenter<T> {
    IBaseSearchHistoryRepository<T> stationRepository;
    public BaseSearchHistoryPresenter(IBaseSearchHistoryContrast.View<T> view) {
        super(view);
        // initRepository runs inside the constructor, so a subclass override runs before that
        // subclass's own field initializers have been applied.
        stationRepository = initRepository();
    }

    @Override
    public void listHistory(int page) {
        // Any error is shown as an empty history through noHistory, not as a toast. No observeOn
        // is used here, so the view callbacks run on whatever thread the repository emits on.
        stationRepository.listSearchHistory(page)
                .subscribe(
                        data -> view.showSearchHistory(data),
                        e -> view.noHistory(),
                        onCompleted,disposable);
    }

    @Override
    public void clearSearchHistory() {
        stationRepository.clearSearchHistory();
        // Null means everything was removed, and the view handles that by calling noHistory.
        view.deleteHistorySucceed(null);
    }

    @Override
    public void saveHistory(T t) {
        stationRepository.addSearchHistory(t);
    }

    @Override
    public void deleteHistory(T t) {
      stationRepository
              .deleteHistory(t)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                      item -> view.deleteHistorySucceed(item),
                      onFailed,
                      onCompleted,disposable
              );
    }

    public abstract IBaseSearchHistoryRepository<T> initRepository();
}
