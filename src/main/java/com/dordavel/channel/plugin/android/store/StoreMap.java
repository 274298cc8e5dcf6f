/*
 * Observable keyed store: each change emits a fresh snapshot list of its values in insertion
 * order.
 */
package com.dordavel.channel.plugin.android.store;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class StoreMap<T> {
    private final Map<String, T> map = new LinkedHashMap<>();
    /**
     * Must stay after map, since values() reads it during field setup; the first emission is an
     * empty list.
     */
    private final BehaviorSubject<Collection<T>> subject = BehaviorSubject.create(values());

    public void putAll(Map<String, T> values) {
        map.putAll(values);
        subject.onNext(values());
    }

    public void removeByKey(String key) {
        map.remove(key);
        // Emits even when the key was absent.
        subject.onNext(values());
    }

    public void clear() {
        map.clear();
        subject.onNext(values());
    }

    public Collection<T> values() {
        return new ArrayList<>(map.values());
    }

    public Observable<Collection<T>> observable() {
        return subject.asObservable();
    }
}
