/*
 * Binds the single refueling record lookup to refuelingRecordDetail. It passes the map as query
 * parameters and returns an Observable of OriginalResponse<RefuelingDetail>.
 */
package com.zalroria.smbus.core.more.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.more.entity.RefuelingDetail;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class RefuelingRecordDetailApi extends BusApi<RefuelingDetail> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> map) {
        return  retrofit.create(ApiMoreService.class).refuelingRecordDetail(map);
    }
}
