package com.zalroria.smbus.base.api;

import com.zalroria.luqiaomodule.api.BasePageApi;
import com.zalroria.luqiaomodule.api.GeneratedResponse;
import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.BuildConfig;

import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Base for this app's paged requests. Pages are asked for with "pageNumber" (from 1) and
 * "pageSize", and replies carry an OriginalPageData inside the OriginalResponse envelope.
 */
public abstract class BusPageApi<E> extends BasePageApi<E> {

    @Override
    protected String getBaseUrl() {
        return BuildConfig.BASE_URL;
    }

    @Override
    protected boolean isParamsCorrect(Map<String, String> params) {
        return true;
    }

    @Override
    protected String pageSizeParamKey() {
        return "pageSize";
    }

    @Override
    protected String pageNoParamKey() {
        return "pageNumber";
    }

    /**
     * Server errors are thrown by GenerateFunc. On success the page is copied into PageData; it is
     * the last page when pageNumber has reached totalPage.
     */
    @Override
    protected Function<OriginalResponse<OriginalPageData<E>>, GeneratedResponse<PageData<E>>> generateResponseFunc() {
        return response -> {
            OriginalPageData<E> original = new GenerateFunc<OriginalPageData<E>>().apply(response).data;
            if (original == null) {
                return new GeneratedResponse<>(true, null);
            }
            PageData<E> pageData = new PageData<>();
            pageData.list = original.list;
            pageData.pageNumber = original.pageNumber;
            pageData.pageSize = original.pageSize;
            pageData.total = original.total;
            pageData.totalPageNum = original.totalPage;
            pageData.isLast = original.pageNumber >= original.totalPage;
            return new GeneratedResponse<>(true, pageData);
        };
    }
}
