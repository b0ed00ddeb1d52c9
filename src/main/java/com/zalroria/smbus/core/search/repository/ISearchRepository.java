/*
 * Declares the search data source: nearest stations, keyword search, and locally stored search
 * history with paging, add, clear and delete. It also inherits first-page and next-page loading of
 * route query results.
 */
package com.zalroria.smbus.core.search.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.busline.entity.BusStationVo;
import com.zalroria.smbus.core.bussearch.entity.RouteQuerySearchResultVo;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;

import io.reactivex.Observable;

import java.util.List;

public interface ISearchRepository extends IBasePageListRepository<RouteQuerySearchResultVo> {

    /**
     * 查询离当前位置最近的站点
     */
    Observable<List<BusStationVo>> getNearestStation();

    /**
     * 搜索所有
     */
    Observable<List<SearchInfoSummary>> searchAllByKeyword(String key);

    /**
     * pageIndex is the zero-based page index. Pages hold 20 entries, newest first.
     */
    Observable<PageData<SearchInfoSummary>> listSearchHistory(int pageIndex);

    /**
     * Pages the same way as the one-argument query, but counts and returns only history entries of
     * the station and place types. In the shown implementation availableOnly does not change the
     * result.
     */
    Observable<PageData<SearchInfoSummary>> listSearchHistory(int pageIndex, boolean availableOnly);

    void addSearchHistory(SearchInfoSummary summary);

    void clearSearchHistory();

    /**
     * Emits the summary itself once the matching rows are removed, so the caller can update its
     * list.
     */
    Observable<SearchInfoSummary> deleteHistory(SearchInfoSummary summary);
}
