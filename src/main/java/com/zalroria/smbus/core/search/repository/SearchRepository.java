/*
 * Implements the search repository as a lazily created singleton that combines three network API
 * objects with a LitePal table of SearchInfoSummary history rows. Network methods pass a parameter
 * map to an API loader and return its Observable. History queries run inside Observable.create on
 * an IO thread and deliver on the main thread. deleteHistory also runs on IO but leaves the
 * observing thread to the caller. addSearchHistory and clearSearchHistory write synchronously on
 * the calling thread. History pages hold 20 rows ordered by timeStamp descending.
 */
package com.zalroria.smbus.core.search.repository;

import com.zalroria.luqiaomodule.api.ComputationToMainTransformer;
import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.core.busline.api.QuerySearchLineApi;
import com.zalroria.smbus.core.busline.entity.BusStationVo;
import com.zalroria.smbus.core.bussearch.entity.RouteQuerySearchResultVo;
import com.zalroria.smbus.core.search.api.GetNearestStationApi;
import com.zalroria.smbus.core.search.api.SearchAllApi;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.smbus.utils.SigningUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.ClusterQuery;
import org.litepal.crud.DataSupport;

public class SearchRepository implements ISearchRepository, BusinessProperty, IntentParam {
    /**
     * Set once under the class lock in getInstance and never reset, so every caller shares the
     * same API objects.
     */
    private static SearchRepository INSTANCE;
    protected String TAG = getClass().getSimpleName();
    private SearchAllApi searchAllApi;
    private GetNearestStationApi getNearestStationApi;
    private QuerySearchLineApi querySearchLineApi;

    private SearchRepository() {
        searchAllApi = new SearchAllApi();
        getNearestStationApi = new GetNearestStationApi();
        querySearchLineApi = new QuerySearchLineApi();
    }

    /**
     * The unsynchronized first test skips the lock once the instance exists. The second test
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static SearchRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (SearchRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SearchRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<List<BusStationVo>> getNearestStation() {
        // Sends an empty parameter map and only moves result delivery to the main thread. The
        // thread the request itself runs on depends on the API object.
        return getNearestStationApi.loadData(new HashMap<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<SearchInfoSummary>> searchAllByKeyword(String key) {
        // A null key is stored in the map as is, since HashMap accepts null values.
        Map<String, String> params = new HashMap<>();
        params.put("key", key);

        // Unlike getNearestStation, no observeOn is applied, so callers such as
        // GlobalSearchPresenter switch to the main thread themselves.
        return searchAllApi.loadData(params);
    }


    @Override
    public Observable<PageData<SearchInfoSummary>> listSearchHistory(final int pageIndex) {
        return Observable
                .create((ObservableOnSubscribe<PageData<SearchInfoSummary>>) emitter -> {
                    // Counts rows of every type, so total and totalPageNum cover the whole
                    // history.
                    int count = DataSupport.count(SearchInfoSummary.class);

                    // Dividing by 20.0 keeps the fraction for ceil. For example, 45 rows give
                    // 2.25, rounded up to 3 pages, and 0 rows give 0 pages.
                    int totalPageNum = (int) Math.ceil(count / 20.0);

                    ClusterQuery limit = DataSupport.limit(20);
                    // pageIndex is zero-based. Index 2 skips 40 rows and reports pageNumber 3.
                    int offset = pageIndex * 20;
                    List<SearchInfoSummary> items = limit
                            .offset(offset).order("timeStamp desc")
                            .find(SearchInfoSummary.class);
                    PageData<SearchInfoSummary> pageData = new PageData<>();
                    pageData.list = items;
                    pageData.pageSize = 20;
                    pageData.pageNumber = pageIndex + 1;
                    pageData.total = count;
                    pageData.totalPageNum = totalPageNum;
                    // With 45 rows, page index 2 has offset 40 and 5 items, and 45 >= 45, so it is
                    // last. Page index 1 gives 20 + 20 = 40 < 45, so it is not last. An index past
                    // the end returns an empty list and is also marked last.
                    if (offset + items.size() >= count) {
                        pageData.isLast = true;
                    } else {
                        pageData.isLast = false;
                    }

                    // Exactly one page is emitted before completion. A database exception thrown
                    // inside create reaches the subscriber's error callback instead.
                    emitter.onNext(pageData);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PageData<SearchInfoSummary>> listSearchHistory(final int pageIndex, boolean availableOnly) {

        return Observable
                .create((ObservableOnSubscribe<PageData<SearchInfoSummary>>) emitter -> {
                    // The count and the page query use the same type filter, so total,
                    // totalPageNum and isLast refer to station and place rows only. The type
                    // constants are turned into strings for the placeholders.
                    int count = DataSupport.where("type in (?,?)", String.valueOf(SearchInfoSummary.SEARCH_ITEM_TYPE_STATION), String.valueOf(SearchInfoSummary.SEARCH_ITEM_TYPE_PLACE))
                            .count(SearchInfoSummary.class);

                    int totalPageNum = (int) Math.ceil(count / 20.0);

                    // Fetches up to 20 filtered rows from offset pageIndex * 20, newest first. The
                    // isLast test below works as in the unfiltered query.
                    ClusterQuery limit = DataSupport.where("type in (?,?)", String.valueOf(SearchInfoSummary.SEARCH_ITEM_TYPE_STATION), String.valueOf(SearchInfoSummary.SEARCH_ITEM_TYPE_PLACE)).limit(20);
                    int offset = pageIndex * 20;
                    List<SearchInfoSummary> items = limit
                            .offset(offset).order("timeStamp desc")
                            .find(SearchInfoSummary.class);
                    PageData<SearchInfoSummary> pageData = new PageData<>();
                    pageData.list = items;
                    pageData.pageSize = 20;
                    pageData.pageNumber = pageIndex + 1;
                    pageData.total = count;
                    pageData.totalPageNum = totalPageNum;
                    if (offset + items.size() >= count) {
                        pageData.isLast = true;
                    } else {
                        pageData.isLast = false;
                    }

                    emitter.onNext(pageData);
                    emitter.onComplete();

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void addSearchHistory(SearchInfoSummary summary) {
        // Stamping the time from SigningUtils puts this entry first under the timeStamp desc
        // ordering of both history queries.
        summary.timeStamp = SigningUtils.getRealServiceTs();
        // Matches on name alone, so an existing row with the same name is updated even if its type
        // differs. A new row is added only when no row has that name.
        summary.saveOrUpdate("name = ?", summary.name);
    }

    @Override
    public void clearSearchHistory() {
        // Removes every history row of every type, synchronously on the calling thread.
        DataSupport.deleteAll(SearchInfoSummary.class);
    }

    @Override
    public Observable<SearchInfoSummary> deleteHistory(SearchInfoSummary summary) {
        return Observable
                .create((ObservableOnSubscribe<SearchInfoSummary>) emitter -> {
                    // Matches on both name and type, whereas addSearchHistory matches on name
                    // only.
                    DataSupport.deleteAll(SearchInfoSummary.class,
                            "name=? and type=?", summary.name,
                            String.valueOf(summary.type));
                    emitter.onNext(summary);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<PageData<RouteQuerySearchResultVo>> listFirstPage(Map<String, String> params) {
        // Writes into the caller's map, adding pageSize or replacing an existing value.
        params.put("pageSize", "20");
        return querySearchLineApi.loadFirstPage(params);
    }

    @Override
    public Observable<PageData<RouteQuerySearchResultVo>> listNextPage(Map<String, String> params) {
        // Uses the same fixed size as listFirstPage, so consecutive pages line up.
        params.put("pageSize", "20");
        return querySearchLineApi.loadNextPage(params);
    }
}
