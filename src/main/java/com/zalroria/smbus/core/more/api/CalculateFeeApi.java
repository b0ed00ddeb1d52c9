/*
 * Binds the fee request to calcFee. getMethod builds an ApiMoreService proxy from the given
 * Retrofit and returns its Observable of OriginalResponse<PaymentAmountVo>.
 */
package com.zalroria.smbus.core.more.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.more.entity.PaymentAmountVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class CalculateFeeApi extends BusApi<PaymentAmountVo> {


    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> map) {
        return  retrofit.create(ApiMoreService.class).calcFee(map);
    }
}
