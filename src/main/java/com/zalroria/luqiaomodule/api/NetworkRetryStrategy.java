/*
 * Decides, for retryWhen, whether a failed request is subscribed again. Connection, socket-timeout
 * and timeout errors are retried up to count times, each after a longer delay. Any other error
 * ends the chain.
 */
package com.zalroria.luqiaomodule.api;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class NetworkRetryStrategy implements Function<Observable<? extends Throwable>, Observable<?>> {
    private static String TAG = "NetworkRetryStrategy";

    private String API_NAME;

    /**
     * 重试次数
     */
    private int count = 1;

    /**
     * Wait before the first retry; each later retry waits increaseDelay longer.
     */
    private long delay = 3000/*ms*/;

    private long increaseDelay = 3 * 1000/*ms*/;

    public NetworkRetryStrategy(String apiName) {
        API_NAME = apiName;
    }

    public NetworkRetryStrategy(String tag, int count, long delay) {
        this.count = count;
        this.delay = delay;
        API_NAME = tag;
    }

    public NetworkRetryStrategy(String tag, int count, long delay, long increaseDelay) {
        this.count = count;
        this.delay = delay;
        this.increaseDelay = increaseDelay;
        API_NAME = tag;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> throwableObservable) throws Exception {
        // Zipping with 1..count+1 numbers each error; the extra slot lets the error after the last
        // retry still arrive and be rethrown.
        return throwableObservable.zipWith(Observable.range(1, count + 1), (e, integer) ->
                new Wrapper(e, integer))
                .flatMap(throwableIntegerWrapper -> {
                    if (throwableIntegerWrapper.throwable instanceof ConnectException
                            || throwableIntegerWrapper.throwable instanceof SocketTimeoutException
                            || throwableIntegerWrapper.throwable instanceof TimeoutException) {

                        // Indices 1..count retry. With the defaults (count 1, 3000 ms, 3000 ms),
                        // the first network error waits 3000 ms and the second is passed on; count
                        // 3 waits 3000, 6000 and 9000 ms.
                        if (throwableIntegerWrapper.index < count + 1) {

                            Log.e(TAG, API_NAME + ":retry:" + throwableIntegerWrapper.index + ",throwable:" + throwableIntegerWrapper.throwable.getMessage());

                            return Observable.timer(
                                    delay + (throwableIntegerWrapper.index - 1) * increaseDelay,
                                    TimeUnit.MILLISECONDS);

                        }
                    }
                    return Observable.error(throwableIntegerWrapper.throwable);
                });
    }

    /**
     * Pairs an error with its 1-based attempt number.
     */
    private class Wrapper {
        private int index;
        private Throwable throwable;

        public Wrapper(Throwable throwable, int index) {
            this.index = index;
            this.throwable = throwable;
        }
    }
}
