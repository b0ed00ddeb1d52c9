/*
 * Paged global search contract that restates the base list presenter's first-page and next-page
 * loads, each driven by a parameter map, for views that show route query results.
 */
package com.zalroria.smbus.core.search.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.bussearch.entity.RouteQuerySearchResultVo;

import java.util.Map;

public interface IGlobalSearchPageContrast extends IBasePageListContrast {

    interface View extends IBasePageListContrast.View<RouteQuerySearchResultVo> {

    }

    interface Presenter extends IBasePageListContrast.Presenter {

        @Override
        void listFirstPage(Map<String, String> paramMap);

        @Override
        void listNextPage(Map<String, String> paramMap);

    }
}
