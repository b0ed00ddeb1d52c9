/*
 * Global search MVP contract: the view hands a keyword to the presenter's search, which answers
 * through either showSearchResult with the matched summaries or showEmptyView when there are none.
 */
package com.zalroria.smbus.core.search.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;

import java.util.List;

public interface IGlobalSearchContrast {

    interface View extends IBaseView {
        /**
         * 显示查询结果
         * @param dataList 数据链表
         */
        void showSearchResult(List<SearchInfoSummary> dataList);

        /**
         * 无全局查询结果
         */
        void showEmptyView();
    }

    interface Presenter extends IBasePresenter {
        /**
         * 业务操作产生的请求
         * @param key key
         */
        void search(String key);
    }
}
