package com.zalroria.smbus.base.api;

import com.zalroria.luqiaomodule.api.BaseApi;
import com.zalroria.luqiaomodule.api.GeneratedResponse;
import com.zalroria.smbus.BuildConfig;

import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Base for this app's requests: the backend address comes from BuildConfig and replies arrive in
 * OriginalResponse, unwrapped by GenerateFunc. Subclasses only pick the endpoint in getMethod,
 * and override isParamsCorrect when they check their params.
 */
public abstract class BusApi<E> extends BaseApi<E> {

    @Override
    protected String getBaseUrl() {
        return BuildConfig.BASE_URL;
    }

    @Override
    protected boolean isParamsCorrect(Map<String, String> params) {
        return true;
    }

    @Override
    protected Function<OriginalResponse<E>, GeneratedResponse<E>> generateResponseFunc() {
        return new GenerateFunc<>();
    }
}
