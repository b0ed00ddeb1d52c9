/*
 * Holds the app-wide Retrofit. The first getInstance call builds an OkHttpClient from a Builder's
 * timeout, proxy and interceptor settings, then builds a Retrofit on top of it with converters and
 * an RxJava2 call adapter. Later calls return the same object and ignore their builder, so the
 * first call must pass a builder with a base URL; BaseApi relies on this by calling
 * getInstance(null).
 */
package com.zalroria.luqiaomodule.api;

import android.text.TextUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.zalroria.luqiaomodule.interfaces.BaseConstant;
import com.zalroria.luqiaomodule.util.gson.GsonInstance;
import com.zalroria.utilsmodule.util.StringUtils;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitApiManager implements BaseConstant {

    protected String TAG = getClass().getSimpleName();
    /**
     * Static, but assigned only in the constructor, which the singleton runs once.
     */
    private static Retrofit retrofit;
    private OkHttpClient okHttpClient;
    private static volatile RetrofitApiManager INSTANCE;

    /**
     * Seconds, used for connect, read and write timeouts unless a Builder overrides it; a change
     * affects only Builders created afterwards.
     */
    public static int DEFAULT_TIMEOUT = 5;


    private RetrofitApiManager(Builder builder) {

        // Hit by a first getInstance(null) call, since the default Builder has no base URL.
        if (TextUtils.isEmpty(builder.baseUrl)) {
            throw new IllegalArgumentException("接口地址不能为空");
        }

        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new Logger());
        loggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Proxy.NO_PROXY makes OkHttp connect directly, ignoring system proxy settings.
        if (builder.nonProxable) {
            clientBuilder.proxy(Proxy.NO_PROXY);
        }

        //设置超时
        clientBuilder.connectTimeout(builder.globalTimeOut, TimeUnit.SECONDS);
        clientBuilder.readTimeout(builder.globalTimeOut, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(builder.globalTimeOut, TimeUnit.SECONDS);
        //错误重连
        clientBuilder.retryOnConnectionFailure(true);

        // Application interceptors run in the order they are added.
        if (builder.interceptors != null && (!builder.interceptors.isEmpty())) {
            for (Interceptor interceptor : builder.interceptors) {
                clientBuilder.addInterceptor(interceptor);
            }
        }

        okHttpClient = clientBuilder.build();
        // Retrofit tries converter factories in the order they were added, so the Gson factory,
        // which accepts any type, must come last.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(NullOnEmptyConverterFactory.create())
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonInstance.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(builder.baseUrl)
                .build();

    }


    public Retrofit getRetrofit() {
        return retrofit;
    }

    public static RetrofitApiManager getInstance(Builder builder) {
        // Double-checked locking on the volatile INSTANCE builds the manager at most once across
        // threads.
        if (INSTANCE == null) {
            synchronized (RetrofitApiManager.class) {
                if (INSTANCE == null) {
                    if (builder == null) {
                        builder = new Builder();
                    }
                    INSTANCE = new RetrofitApiManager(builder);
                }
            }
        }
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static class Builder {
        private int globalTimeOut = DEFAULT_TIMEOUT;
        private boolean nonProxable;
        private List<Interceptor> interceptors;
        private String baseUrl;

        public Builder setInterceptors(List<Interceptor> interceptors) {
            // Null or empty input stores an empty list, which the constructor then skips.
            if (interceptors == null || interceptors.isEmpty()) {
                this.interceptors = new ArrayList<>();
            } else {
                this.interceptors = interceptors;
            }
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            // Rejects null or empty input at set time, before the constructor's own check.
            if (StringUtils.isEmpty(baseUrl)) {
                throw new IllegalArgumentException("BaseUrl不能为空");
            }
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setGlobalTimeOut(int globalTimeOut) {
            this.globalTimeOut = globalTimeOut;
            return this;
        }

        public Builder setNonProxable(boolean nonProxable) {
            this.nonProxable = nonProxable;
            return this;
        }
    }
}
