/*
 * Binds the repair site query to getRepairList. The reply is a list of AppUnitAddressInfoVo, the
 * same site type that the BizOverviewVo lists hold.
 */
package com.zalroria.smbus.core.more.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.more.entity.AppUnitAddressInfoVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class RepairApi extends BusApi<List<AppUnitAddressInfoVo>> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> map) {
        return  retrofit.create(ApiMoreService.class).getRepairList(map);
    }
}
