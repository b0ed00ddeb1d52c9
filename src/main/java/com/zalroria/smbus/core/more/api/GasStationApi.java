/*
 * Binds the nearby gas station query to getNearbyGasStations. The map goes out as POST query
 * parameters, and the reply is a list of GasStationVo.
 */
package com.zalroria.smbus.core.more.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.more.entity.GasStationVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class GasStationApi extends BusApi<List<GasStationVo>> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> map) {
        return retrofit.create(ApiMoreService.class).getNearbyGasStations(map);
    }
}
