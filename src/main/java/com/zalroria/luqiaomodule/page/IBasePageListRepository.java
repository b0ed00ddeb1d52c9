package com.zalroria.luqiaomodule.page;

import com.zalroria.luqiaomodule.model.PageData;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Function: 分页仓库
 */

public interface IBasePageListRepository<E> {
    /**
     * 获得第一页分页数据
     * @param params 参数
     * @return Observable
     */
    Observable<PageData<E>> listFirstPage(Map<String, String> params);

    /**
     * 获得下页分页数据
     * @param params 参数
     * @return Observable
     */
    Observable<PageData<E>> listNextPage(Map<String, String> params);
}
