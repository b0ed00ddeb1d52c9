/*
 * Runs one API call as an Observable. loadData stops early when there is no network or
 * isParamsCorrect fails, and escapes angle brackets in the parameter values. It then has the
 * subclass build the Retrofit call through getMethod. The raw result is converted by
 * generateResponseFunc, unwrapped to its data, delivered on the main thread, and retried on
 * network errors by NetworkRetryStrategy.
 */
package com.zalroria.luqiaomodule.api;

import com.zalroria.luqiaomodule.application.BaseApplication;
import com.zalroria.luqiaomodule.interfaces.BaseConstant;
import com.zalroria.utilsmodule.util.NetWorkUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

public abstract class BaseApi<E> implements BaseConstant {

    String TAG = getClass().getSimpleName();
    protected String errorMessage;

    private RetrofitApiManager retrofitApiManager;

    /**
     * Built during field initialization, before any subclass constructor body runs, so
     * generateResponseFunc must not rely on fields the subclass sets in its constructor.
     */
    public Function generateFunction = generateResponseFunc();

    /**
     * 接口地址
     */
    protected abstract String getBaseUrl();

    /**
     * 请求数据接口
     */
    protected abstract Observable<?> getMethod(Retrofit apiService, Map<String, String> params);

    /**
     * 用来检查请求参数的正确性
     */
    protected abstract boolean isParamsCorrect(Map<String, String> params);


    public Observable<E> loadData(Map<String, String> params) {
        if (!NetWorkUtils.isNetworkConnected(BaseApplication.getContext())) {
            // Early failures come back as error observables rather than being thrown, and they
            // never reach the retry below.
            return Observable.error(new RetrofitException(ApiLocalError.TYPE_CONNECT_ERROR, "",
                    "无网络连接，请检查网络状态"));
        }
        if (!this.isParamsCorrect(params)) {
            // When the subclass left no message, this falls back to the constant's name rather
            // than its errorMsg; a message once set is kept for later calls.
            if (StringUtils.isEmpty(errorMessage)) {
                errorMessage = ApiLocalError.TYPE_PARAMS_ERROR.name();
            }
            return Observable.error(new RetrofitException(ApiLocalError.TYPE_PARAMS_ERROR, "",
                    errorMessage));
        }

        Set<String> keys = params.keySet();
        if (keys != null && (!keys.isEmpty())) {
            for (String key : keys) {
                String paramsItem = params.get(key);
                if (!StringUtils.isEmpty(paramsItem)) {
                    // Replaces ASCII < and > with full-width forms in the caller's own map; empty
                    // values are left alone.
                    paramsItem = paramsItem.replaceAll("<", "＜").replaceAll(">", "＞");
                    params.put(key, paramsItem);
                }
            }
        }

        // getInstance(null) only succeeds if the singleton was already built with a base URL;
        // otherwise its constructor throws.
        if (retrofitApiManager == null) {
            retrofitApiManager = RetrofitApiManager.getInstance(null);
        }

        return this.getMethod(retrofitApiManager.getRetrofit(), params)
                .subscribeOn(Schedulers.io())
                .map((Function<Object, GeneratedResponse<E>>) generateFunction)
                .map(response -> {
                    // A succeeded response without data is also a failure; this exception is not a
                    // network type, so the retry strategy passes it straight on.
                    if (response.isSucceed && response.data != null) {
                        return response.data;
                    }
                    throw new RetrofitException(ApiLocalError.TYPE_RESPONSE_ERROR);
                })
                .compose(new ComputationToMainTransformer<>())
                .retryWhen(retryStrategy());
    }

    protected abstract Function<?, GeneratedResponse<E>> generateResponseFunc();

    protected Function retryStrategy() {
        if (retryStrategy == null) {
            retryStrategy = new NetworkRetryStrategy(getClass().getName());
        }
        return retryStrategy;
    }

    protected Function retryStrategy;
}
