package com.zalroria.luqiaomodule.mvp;

import java.util.List;
import java.util.Map;

/**
 * Function: 下拉刷新列表（无分页）契约类
 */
public interface IBaseRefreshListContrast {

    /**
     * Every result replaces the whole list.
     */
    interface View<E> extends IBaseView {
        //显示数据
        void showData(List<E> list);

        //显示无数据
        void noMessage();

        //没网络
        void networkNoConnection();
    }

    interface Presenter extends IBasePresenter {
        //刷新列表数据
        void refreshData(Map<String, String> params);
    }
}
