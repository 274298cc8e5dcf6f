/*
 * Base presenter that, besides its view, holds an adapter view and an adapter model for subclasses
 * to use directly.
 */
package com.dordavel.channel.plugin.android.base;

public abstract class AbstractAdapterPresenter<V, AV, AM> extends AbstractPresenter<V> {
    protected AV adapterView;
    protected AM adapterModel;

    public AbstractAdapterPresenter(V view, AV adapterView, AM adapterModel) {
        super(view);
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }
}
