/*
 * Adds paged loading on top of BaseApi. It keeps a page counter, writes page size and page number
 * into the request map under keys chosen by the subclass, and then delegates to loadData.
 */
package com.zalroria.luqiaomodule.api;

import com.zalroria.luqiaomodule.interfaces.BaseConstant;
import com.zalroria.luqiaomodule.model.PageData;

import io.reactivex.Observable;

import java.util.Map;

public abstract class BasePageApi<E> extends BaseApi<PageData<E>> implements BaseConstant {

    static final int PAGE_SIZE_NORMAL = 10;
    static final int PAGE_SIZE_MAX = 9999;

    /**
     * 当前页码
     */
    protected int pageNum = 1;
    /**
     * 列表页码size
     */
    protected int pageSize = PAGE_SIZE_NORMAL;

    protected int totalResult;

    protected int totalPage;

    public Observable<PageData<E>> loadFirstPage(Map<String, String> params) {
        pageNum = 1;
        String pageSizeKey = this.pageSizeParamKey();
        String pageNoKey = this.pageNoParamKey();
        // Keys already in the map win, so a reused map keeps its old page number and pageNum is
        // sent only when the key is absent.
        if (!params.containsKey(pageSizeKey)) {
            params.put(pageSizeKey, pageSize + "");
        }
        if (!params.containsKey(pageNoKey)) {
            params.put(pageNoKey, pageNum + "");
        }
        return loadData(params);
    }

    public Observable<PageData<E>> loadNextPage(Map<String, String> params) {
        // The counter advances before the request and stays advanced if the load fails; after
        // loadFirstPage, the first call here sends 2.
        pageNum = pageNum + 1;
        String pageSizeKey = this.pageSizeParamKey();
        String pageNoKey = this.pageNoParamKey();
        if (!params.containsKey(pageSizeKey)) {
            params.put(pageSizeKey, pageSize + "");
        }
        if (!params.containsKey(pageNoKey)) {
            params.put(pageNoKey, pageNum + "");
        }
        return loadData(params);
    }

    protected abstract String pageSizeParamKey();

    protected abstract String pageNoParamKey();
}
