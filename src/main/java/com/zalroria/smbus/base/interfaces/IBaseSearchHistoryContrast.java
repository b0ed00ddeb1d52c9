/*
 * MVP contract for search history, grouping the view callbacks and the presenter actions that any
 * history type T shares.
 */
package com.zalroria.smbus.base.interfaces;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

public interface IBaseSearchHistoryContrast
{
    /**
     * mvp view
     * @param <T>
     */
    interface View<T> extends IBaseView
    {
       void noHistory();
       void showSearchHistory(PageData<T> page);
       /**
        * A null item means the whole history was cleared, because
        * BaseSearchHistoryPresenter.clearSearchHistory passes null here.
        */
       void deleteHistorySucceed(T item);
    }

    /**
     * present
     * @param <T>
     */
    interface Presenter<T> extends IBasePresenter
    {
        void listHistory(int page);
        void clearSearchHistory();
        void saveHistory(T t);
        void deleteHistory(T t);
    }
}
