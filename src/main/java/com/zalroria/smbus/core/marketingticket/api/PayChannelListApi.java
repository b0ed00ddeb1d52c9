/*
 * Fetches the list of channel preference entries through BusApi. getMethod creates the service
 * from the given Retrofit and hands the map to payChannelList unchanged, yielding a List of
 * ChannelPreferenceVo.
 */
package com.zalroria.smbus.core.marketingticket.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 获取支付渠道列表
 */
public class PayChannelListApi extends BusApi<List<PreferenceVo.ChannelPreferenceVo>> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> mapParam) {
        return  retrofit.create(ApiMktTicketService.class).payChannelList(mapParam);
    }
}
