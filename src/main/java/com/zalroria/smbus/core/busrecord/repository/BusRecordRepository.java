/*
 * Adapts the bus-record screens to four request objects. Each query builds a String parameter map
 * and hands it to one api object, returning that api's Observable unchanged, so callers subscribe
 * and deal with threads and errors themselves. A single shared instance, reached through
 * getInstance, owns one api object of each kind.
 */
package com.zalroria.smbus.core.busrecord.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.busrecord.api.BusRecordDetailApi;
import com.zalroria.smbus.core.busrecord.api.ListBusRecordApi;
import com.zalroria.smbus.core.busrecord.api.ListBusRecordNewApi;
import com.zalroria.smbus.core.busrecord.api.QueryBusRecordListApi;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.busrecord.entity.BusinessBusRecordVo;
import com.zalroria.smbus.core.busrecord.entity.BusinessRecordNewVo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BusRecordRepository implements IBusRecordDetailRepository, IBasePageListRepository<BusRecord> {

    /**
     * Created eagerly when the class loads, so getInstance normally returns this object without
     * entering the synchronized block.
     */
    private static BusRecordRepository INSTANCE = new BusRecordRepository();

    ListBusRecordApi listBusRecordApi = new ListBusRecordApi();
    private ListBusRecordNewApi listBusRecordNewApi = new ListBusRecordNewApi();
    private BusRecordDetailApi busRecordDetailApi = new BusRecordDetailApi();
    private QueryBusRecordListApi queryBusRecordListApi = new QueryBusRecordListApi();

    private BusRecordRepository() {

    }

    public static BusRecordRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (BusRecordRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BusRecordRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<PageData<BusRecord>> listFirstPage(Map<String, String> infos) {
        // A new empty map is sent instead of infos, so entries passed in by the caller are not
        // forwarded. Paging position is left to listBusRecordApi, as it is in listNextPage.
        return listBusRecordApi.loadFirstPage(new HashMap<String, String>());
    }

    @Override
    public Observable<PageData<BusRecord>> listNextPage(Map<String, String> infos) {
        return listBusRecordApi.loadNextPage(new HashMap<String, String>());
    }

    @Override
    public Observable<BusRecord> queryBusFeeDetail(String orderNo) {
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderNo", orderNo);
        return busRecordDetailApi.loadData(paramsMap);
    }

    @Override
    public Observable<BusinessRecordNewVo<BusRecord>> queryBusRecord(int queryState, String yearMonth) {
        final Map<String, String> paramsMap = new HashMap<>();
        // The int state is sent as text, for example 2 becomes "2", because every parameter value
        // in the map is a String.
        paramsMap.put("state", queryState + "");
        paramsMap.put("yearMonth", yearMonth);
        return listBusRecordNewApi.loadData(paramsMap);
    }

    @Override
    public Observable<BusinessBusRecordVo<BusRecord>> queryBusRecordList(Map infos) {
        return queryBusRecordListApi.loadData(infos);
    }
}
