/*
 * Blocks a test until an RxJava Observable delivers a value or an error, by idling Robolectric's
 * paused main looper, where such results are delivered. first returns the value, or throws an
 * AssertionError wrapping the error. error returns the error and fails if a value comes instead.
 * Neither throws on timeout: first then returns null and error reports null as what it got.
 */
package com.zalroria.smbus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicReference;

/** Test helper: waits for an Observable whose result is delivered on the (paused) main looper. */
public final class Rx {

    private Rx() {
    }

    /** Idles the main looper until the condition holds or 10 s pass. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // Each round checks, idles the main looper to run posted work, then sleeps 20 ms so
        // background threads can post more.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A last idle runs anything posted just as the condition came true or the time ran out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T> T first(Observable<T> observable) {
        // One slot holds either the value or the Throwable, and the instanceof check tells them
        // apart; a null value would never end the wait.
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(result::set, result::set);
        idleUntil(() -> result.get() != null);
        Object value = result.get();
        if (value instanceof Throwable) {
            throw new AssertionError("request failed", (Throwable) value);
        }
        return (T) value;
    }

    public static Throwable error(Observable<?> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        // A value is stored as a string, so it is never null, never taken for a Throwable, and
        // appears in the failure message.
        observable.subscribe(v -> result.set("value: " + v), result::set);
        idleUntil(() -> result.get() != null);
        if (!(result.get() instanceof Throwable)) {
            throw new AssertionError("expected an error, got " + result.get());
        }
        return (Throwable) result.get();
    }
}
