/*
 * Loads ride records in pages by forwarding the caller's map to one FindUserRideMKTApi held by a
 * single process-wide instance.
 */
package com.zalroria.smbus.core.marketingticket.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.marketingticket.api.FindUserRideMKTApi;
import com.zalroria.smbus.core.marketingticket.entity.MktTravelVo;

import io.reactivex.Observable;

import java.util.Map;

public class MktTicketRecordRepository implements IMktTicketRecordRepository, BusinessProperty {
    private static String TAG = "MktTicketRecordRepository";
    private static MktTicketRecordRepository INSTANCE = new MktTicketRecordRepository();

    FindUserRideMKTApi findUserRideMKTApi = new FindUserRideMKTApi();
    private MktTicketRecordRepository() {
    }

    /**
     * The instance already exists from class load, so this returns it; the locked double check
     * only creates one if INSTANCE is null.
     */
    public static MktTicketRecordRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MktTicketRecordRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MktTicketRecordRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<PageData<MktTravelVo>> listFirstPage(Map<String, String> map) {
        return findUserRideMKTApi.loadFirstPage(map);
    }

    @Override
    public Observable<PageData<MktTravelVo>> listNextPage(Map<String, String> map) {
        // Next-page requests go to the same API object as first-page ones, so both calls share it.
        return findUserRideMKTApi.loadNextPage(map);
    }
}
