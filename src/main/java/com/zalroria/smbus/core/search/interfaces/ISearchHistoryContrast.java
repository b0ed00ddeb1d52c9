/*
 * Search history MVP contract. The presenter loads history by page, with an option for including
 * lines, and saves, deletes or clears records. The view receives a page of summaries, a no-history
 * signal, or the record whose deletion succeeded.
 */
package com.zalroria.smbus.core.search.interfaces;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;

public interface ISearchHistoryContrast {

    interface View extends IBaseView {
        /**
         * 显示历史查询记录
         *
         * @param page
         */
        void showSearchHistory(PageData<SearchInfoSummary> page);

        /**
         * 无历史查询记录
         */
        void noHistory();

        /**
         * Receives the record once its deletion has succeeded.
         */
        void deleteHistorySucceed(SearchInfoSummary searchInfoSummary);
    }

    interface Presenter extends IBasePresenter {
        /**
         * 业务逻辑操作产生的请求
         *
         * @param page
         * @param includeLines
         */
        void listHistory(int page, boolean includeLines);


        /**
         * Persistence requests, each taking a full record except clear, which takes no arguments.
         */
        void deleteHistory(SearchInfoSummary searchInfoSummary);
        void saveHistory(SearchInfoSummary summary);
        void clearSearchHistory();

    }
}
