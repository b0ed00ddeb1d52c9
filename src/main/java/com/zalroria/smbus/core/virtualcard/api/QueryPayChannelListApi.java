/*
 * Fetches the payment channels offered for virtual tickets as a BusApi typed to a list of
 * PreferenceVo.ChannelPreferenceVo, which comes from the recharge package.
 */
package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class QueryPayChannelListApi extends BusApi<List<PreferenceVo.ChannelPreferenceVo>> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).payChannelList(params);
    }
}
