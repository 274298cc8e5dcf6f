/*
 * Callback base for ApiCaller.run; override only the events needed.
 */
package com.dordavel.channel.plugin.android.network;

public abstract class RestSubscriber<T> {
    public void onNext(T t) {
    }

    public void onCompleted() {
    }

    public void onError(RetrofitException e) {
    }
}
