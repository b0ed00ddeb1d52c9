/*
 * Transformer that delivers results on the Android main thread and requests subscription on the
 * computation scheduler; BaseApi.loadData composes it into each request chain.
 */
package com.zalroria.luqiaomodule.api;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ComputationToMainTransformer<R> implements ObservableTransformer<R, R> {

    @Override
    public ObservableSource<R> apply(Observable<R> upstream) {
        return upstream.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation());
    }
}
