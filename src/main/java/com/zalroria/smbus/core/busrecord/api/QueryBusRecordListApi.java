/*
 * Fee-record request that uses queryBusRecordList. The result is typed as BusinessBusRecordVo,
 * whose list.result holds the records and whose total map holds per-key TotalVo summaries.
 */
package com.zalroria.smbus.core.busrecord.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.busrecord.entity.BusinessBusRecordVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryBusRecordListApi extends BusApi<BusinessBusRecordVo<BusRecord>> {
    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiBusRecordService.class).queryBusRecordList(map);
    }
}
