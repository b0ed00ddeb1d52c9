/*
 * Fetches the user's applications page by page: it extends BusPageApi with
 * UserAuthenticationApplyVo, and that matches queryMyApply's OriginalPageData wrapper.
 */
package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.virtualcard.entity.UserAuthenticationApplyVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryMyApplyApi extends BusPageApi<UserAuthenticationApplyVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).queryMyApply(params);
    }
}
