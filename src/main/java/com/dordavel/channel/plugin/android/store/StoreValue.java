/*
 * Observable single value, starting at null, that replays its latest value to new subscribers and
 * emits on every set, even of an equal value.
 */
package com.dordavel.channel.plugin.android.store;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class StoreValue<T> {
    private final BehaviorSubject<T> subject = BehaviorSubject.create((T) null);

    public T get() {
        return subject.getValue();
    }

    public void set(T value) {
        subject.onNext(value);
    }

    public Observable<T> observable() {
        return subject.asObservable();
    }
}
