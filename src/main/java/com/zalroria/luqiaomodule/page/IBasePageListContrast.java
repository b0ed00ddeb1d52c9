/*
 * Contract for paged lists: the view receives a page, an empty state or a no-network state, and
 * the presenter fetches the first or next page from a parameter map.
 */
package com.zalroria.luqiaomodule.page;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

import java.util.Map;

/**
 * Function: 带分页数据列表契约类
 */

public interface IBasePageListContrast {
    interface View<E> extends IBaseView {
        //显示数据
        void showData(PageData<E> data);
        //显示无数据
        void noMessage();
        //没网络
        void networkNoConnection();
    }
    interface Presenter extends IBasePresenter {
        //获取第一页分页列表数据
        void listFirstPage(Map<String, String> params);
        //获取下一页分页列表数据
        void listNextPage(Map<String, String> params);
    }
}
