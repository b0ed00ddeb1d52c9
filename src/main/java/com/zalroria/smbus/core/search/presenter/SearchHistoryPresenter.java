/*
 * Loads, saves and deletes search history for the view through the shared repository. listHistory
 * picks either the type-filtered or the unfiltered paged query, and both deliver on the main
 * thread. clearSearchHistory and saveHistory run synchronously on the caller's thread.
 * deleteHistory runs on an IO thread and reports back on the main thread. Any error while listing,
 * including a database exception, reaches the view as noHistory.
 */
package com.zalroria.smbus.core.search.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.smbus.core.search.interfaces.ISearchHistoryContrast;
import com.zalroria.smbus.core.search.repository.ISearchRepository;
import com.zalroria.smbus.core.search.repository.SearchRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchHistoryPresenter extends BusBasePresenter<
        ISearchHistoryContrast.View> implements ISearchHistoryContrast.Presenter {

    ISearchRepository stationRepository;

    public SearchHistoryPresenter(ISearchHistoryContrast.View view) {
        super(view);
        stationRepository = SearchRepository.getInstance();
    }

    @Override
    public void listHistory(int page, boolean includeLines) {
        // page is the zero-based page index. When includeLines is false, the two-argument query
        // runs and returns only entries of type 2 or 3. Otherwise all entries are listed.
        if (!includeLines) {
            // On this branch the second argument is always false. The repository's two-argument
            // query filters by type whatever its value, and like the one-argument query it already
            // runs on IO and delivers on the main thread.
            stationRepository.listSearchHistory(page, includeLines)
                    .subscribe(data -> view.showSearchHistory(data),
                            e -> view.noHistory(),
                            onCompleted, disposable);
        } else {
            stationRepository.listSearchHistory(page)
                    .subscribe(data -> view.showSearchHistory(data),
                            e -> view.noHistory(),
                            onCompleted, disposable);
        }

    }

    @Override
    public void clearSearchHistory() {
        // The delete is synchronous, so the view is told only after every row is gone. null is
        // passed because no single entry was removed.
        stationRepository.clearSearchHistory();
        view.deleteHistorySucceed(null);
    }

    @Override
    public void saveHistory(SearchInfoSummary summary) {
        // The repository stamps the current time and upserts by name. Saving a name that is
        // already stored therefore refreshes that row, moving it to the top of the newest-first
        // list instead of adding a duplicate.
        stationRepository.addSearchHistory(summary);
    }

    @Override
    public void deleteHistory(SearchInfoSummary summary) {
        // The delete runs on an IO thread, so observeOn moves the callback to the main thread
        // before the view is touched. The emitted item is the summary passed in.
        stationRepository.deleteHistory(summary)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> view.deleteHistorySucceed(data), onFailed, onCompleted, disposable);
    }
}
