/*
 * Runs one request observable with success, error and completion callbacks and returns its
 * subscription as a Binder. A static per-type counter goes up on each subscribe and down when that
 * subscription ends, so isRunning reports whether any call of the type is still in flight.
 */
package com.dordavel.channel.plugin.android.network;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.ActionType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class ApiCaller<T> {
    public interface CompleteFunction {
        void call();
    }

    public interface ErrorFunction {
        void call(RetrofitException e);
    }

    public interface SuccessFunction<T> {
        void call(T t);
    }

    /**
     * Holds only positive counts; a type's key is removed once its count returns to zero.
     */
    private static final Map<ActionType, Integer> running = new ConcurrentHashMap<>();

    private final ActionType type;
    private final Observable<T> observable;
    private ErrorFunction errorFunction = e -> { };
    private CompleteFunction completeFunction = () -> { };

    public ApiCaller(ActionType type, Observable<T> observable) {
        this.type = type;
        this.observable = observable;
    }

    public static boolean isRunning(ActionType type) {
        return running.containsKey(type);
    }

    public ApiCaller<T> onError(ErrorFunction errorFunction) {
        this.errorFunction = errorFunction;
        return this;
    }

    public ApiCaller<T> onComplete(CompleteFunction completeFunction) {
        this.completeFunction = completeFunction;
        return this;
    }

    public Binder call() {
        return call(t -> { });
    }

    public Binder call(SuccessFunction<T> success) {
        // These lambdas read errorFunction and completeFunction when the event arrives, so a later
        // onError or onComplete still applies.
        return subscribe(success::call, e -> errorFunction.call(e), () -> completeFunction.call());
    }

    public Binder run(RestSubscriber<T> subscriber) {
        return subscribe(subscriber::onNext, subscriber::onError, subscriber::onCompleted);
    }

    private Binder subscribe(Action1<T> next, Action1<RetrofitException> error, Action0 complete) {
        // Counted before subscribing, so a source that ends during subscribe still decrements
        // after the increment.
        count(1);
        return new Binder(observable.doOnUnsubscribe(() -> count(-1)).subscribe(next,
            e -> error.call(e instanceof RetrofitException ? (RetrofitException) e : new RetrofitException(e)), complete));
    }

    private void count(int delta) {
        running.merge(type, delta, Integer::sum);
        // Two LEAVE_CHAT calls give 1, then 2; both ending gives 1, then 0, which this line
        // removes.
        running.remove(type, 0);
    }
}
