/*
 * Base presenter that holds its view and ties Binder subscriptions to itself as owner; release
 * unbinds every subscription bound with this presenter, so call it when the view goes away.
 */
package com.dordavel.channel.plugin.android.base;

import com.dordavel.channel.plugin.android.bind.BindAction;
import com.dordavel.channel.plugin.android.bind.Binder;

public abstract class AbstractPresenter<V> {
    protected V view;

    public AbstractPresenter(V view) {
        this.view = view;
    }

    public void init() {
    }

    protected void bind(Binder binder) {
        binder.bind(this);
    }

    protected boolean isRunning(BindAction action) {
        return Binder.isRunning(this, action);
    }

    public void release() {
        Binder.unbindAll(this);
    }
}
