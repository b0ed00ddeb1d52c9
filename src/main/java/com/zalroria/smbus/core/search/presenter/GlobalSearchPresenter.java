/*
 * Runs a keyword search through the shared repository and hands the outcome to the view on the
 * main thread. Results go to showSearchResult, and any error shows a toast and the empty view
 * instead. onDestroy clears the repository reference, so search must not be called after it.
 */
package com.zalroria.smbus.core.search.presenter;

import android.util.Log;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.search.interfaces.IGlobalSearchContrast;
import com.zalroria.smbus.core.search.repository.ISearchRepository;
import com.zalroria.smbus.core.search.repository.SearchRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class GlobalSearchPresenter extends BusBasePresenter<
        IGlobalSearchContrast.View> implements IGlobalSearchContrast.Presenter {
    ISearchRepository searchRepository;

    public GlobalSearchPresenter(IGlobalSearchContrast.View view) {
        super(view);
        searchRepository = SearchRepository.getInstance();
    }

    @Override
    public void search(String key) {
        Log.e(TAG, "search: "+key );
        // The repository applies no observeOn to this query, so it is added here because both
        // callbacks touch the view. The error toast tells the user that no related places were
        // found.
        searchRepository.searchAllByKeyword(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> view.showSearchResult(data),
                        e -> {
                            view.toast("没有搜索到相关地点");
                            view.showEmptyView();
                        },
                        onCompleted, disposable);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first. Nulling the repository afterwards means any later search
        // call would throw NullPointerException.
        super.onDestroy();
        searchRepository = null;

    }

}
