/*
 * Loads used tickets in pages by forwarding the caller's map to one MktTicketUsedListApi held by a
 * single process-wide instance.
 */
package com.zalroria.smbus.core.marketingticket.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.marketingticket.api.MktTicketUsedListApi;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;

import io.reactivex.Observable;

import java.util.Map;

public class MktTicketUsedListRepository implements IMktTicketUsedListRepository, BusinessProperty {
    private static String TAG = "MktTicketUsedListRepository";
    private static MktTicketUsedListRepository INSTANCE = new MktTicketUsedListRepository();
    MktTicketUsedListApi ticketUsedListApi = new MktTicketUsedListApi();

    private MktTicketUsedListRepository() {
    }

    /**
     * The field initializer creates the instance at class load, so this returns it; the locked
     * double check only builds one if INSTANCE is null.
     */
    public static MktTicketUsedListRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MktTicketUsedListRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MktTicketUsedListRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<PageData<MktTicketVo>> listFirstPage(Map<String, String> map) {
        return ticketUsedListApi.loadFirstPage(map);
    }

    @Override
    public Observable<PageData<MktTicketVo>> listNextPage(Map<String, String> map) {
        // Shares the same API object with the first-page call, and that object is shared across
        // all callers.
        return ticketUsedListApi.loadNextPage(map);
    }
}
