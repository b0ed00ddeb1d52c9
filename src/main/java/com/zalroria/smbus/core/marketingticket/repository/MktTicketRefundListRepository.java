/*
 * Loads refunded tickets in pages by forwarding the caller's map to one MktTicketRefundListApi
 * held by a single process-wide instance.
 */
package com.zalroria.smbus.core.marketingticket.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.marketingticket.api.MktTicketRefundListApi;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;

import io.reactivex.Observable;

import java.util.Map;

public class MktTicketRefundListRepository implements IMktTicketRefundListRepository, BusinessProperty {
    private static String TAG = "MktTicketRefundListRepository";
    private static MktTicketRefundListRepository INSTANCE = new MktTicketRefundListRepository();
    MktTicketRefundListApi mktTicketRefundListApi = new MktTicketRefundListApi();

    private MktTicketRefundListRepository() {
    }

    /**
     * The field initializer creates the instance when the class loads, so this returns it; the
     * synchronized double check only builds one if INSTANCE is null.
     */
    public static MktTicketRefundListRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MktTicketRefundListRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MktTicketRefundListRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<PageData<MktTicketVo>> listFirstPage(Map<String, String> map) {
        return mktTicketRefundListApi.loadFirstPage(map);
    }

    @Override
    public Observable<PageData<MktTicketVo>> listNextPage(Map<String, String> map) {
        // Uses the same API object as the first-page call, shared by every caller.
        return mktTicketRefundListApi.loadNextPage(map);
    }
}
