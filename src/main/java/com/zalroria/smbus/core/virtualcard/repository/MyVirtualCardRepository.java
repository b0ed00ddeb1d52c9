/*
 * Serves paged lists of the user's virtual cards by passing each request's parameters to one
 * QueryMyTicketApi and returning its Observable of MktTicketVo pages. Callers reach the single
 * instance through getInstance.
 */
package com.zalroria.smbus.core.virtualcard.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.PropertyKeys;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.virtualcard.api.QueryMyTicketApi;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 我的虚拟卡 仓库
 */
public class MyVirtualCardRepository implements IMyVirtualCardRepository, PropertyKeys {
    private static MyVirtualCardRepository INSTANCE = new MyVirtualCardRepository();

    // 查询 我的虚拟卡 api
    private QueryMyTicketApi queryMyTicketApi = new QueryMyTicketApi();

    /**
     * Returns the instance built when the class loads. The second null check inside the class lock
     * creates a new instance only if the field is null.
     */
    public static MyVirtualCardRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MyVirtualCardRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MyVirtualCardRepository();
                }
            }
        }
        return INSTANCE;
    }

    private MyVirtualCardRepository() {
    }

    /**
     * The first and next page calls both go to the same api object, so every caller of getInstance
     * shares it.
     */
    @Override
    public Observable<PageData<MktTicketVo>> listFirstPage(Map<String, String> params) {
        return queryMyTicketApi.loadFirstPage(params);
    }

    @Override
    public Observable<PageData<MktTicketVo>> listNextPage(Map<String, String> params) {
        return queryMyTicketApi.loadNextPage(params);
    }
}
