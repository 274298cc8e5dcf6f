/*
 * Registers an Rx subscription, under an owner and an optional action, in one static list that
 * isRunning and unbindAll search by owner identity.
 */
package com.dordavel.channel.plugin.android.bind;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class Binder {
    private static final List<Binder> bound = new ArrayList<>();

    private final Subscription subscription;
    private Object owner;
    private BindAction action;

    public Binder(Subscription subscription) {
        this.subscription = subscription;
    }

    public Binder bind(Object owner) {
        return bind(owner, null);
    }

    public Binder bind(Object owner, BindAction action) {
        this.owner = owner;
        this.action = action;
        // Drops subscriptions that ended on their own; isRunning also skips them, so this only
        // bounds the list's size.
        bound.removeIf(binder -> binder.subscription.isUnsubscribed());
        bound.add(this);
        return this;
    }

    public void unbind() {
        subscription.unsubscribe();
        bound.remove(this);
    }

    public static boolean isRunning(Object owner, BindAction action) {
        return bound.stream().anyMatch(binder -> binder.owner == owner && binder.action == action && !binder.subscription.isUnsubscribed());
    }

    public static void unbindAll(Object owner) {
        // Iterates a copy, since each unbind removes its own entry from the shared list.
        new ArrayList<>(bound).stream().filter(binder -> binder.owner == owner).forEach(Binder::unbind);
    }
}
