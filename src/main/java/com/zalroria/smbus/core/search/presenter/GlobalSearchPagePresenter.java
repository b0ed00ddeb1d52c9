/*
 * Supplies a paged list presenter for route query search results, backed by the shared
 * SearchRepository. The inherited BusPageListPresenter base receives the view through the
 * constructor and the repository through getRepository. That repository's listFirstPage and
 * listNextPage set a page size of 20.
 */
package com.zalroria.smbus.core.search.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.bussearch.entity.RouteQuerySearchResultVo;
import com.zalroria.smbus.core.search.interfaces.IGlobalSearchPageContrast;
import com.zalroria.smbus.core.search.repository.SearchRepository;

public class GlobalSearchPagePresenter extends
        BusPageListPresenter<RouteQuerySearchResultVo,
                SearchRepository, IGlobalSearchPageContrast.View>
        implements IGlobalSearchPageContrast.Presenter {

    public GlobalSearchPagePresenter(IGlobalSearchPageContrast.View view) {
        super(view);
    }

    @Override
    protected SearchRepository getRepository() {
        return SearchRepository.getInstance();
    }


}
