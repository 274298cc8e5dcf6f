/*
 * Presenter for the lounge screen whose static handlers pass state on to its view.
 */
package com.dordavel.channel.plugin.android.activity.lounge;

import com.dordavel.channel.plugin.android.activity.lounge.contract.LoungeContract;
import com.dordavel.channel.plugin.android.activity.lounge.enumerate.PreviewState;
import com.dordavel.channel.plugin.android.base.AbstractPresenter;
import com.dordavel.channel.plugin.android.enumerate.FetchState;

public class LoungePresenter extends AbstractPresenter<LoungeContract.View> {
    public LoungePresenter(LoungeContract.View view) {
        super(view);
    }

    public static void onPreviewStateChanged(LoungePresenter presenter, PreviewState state) {
        // The preview state reaches the view unchanged.
        presenter.view.setPreviewState(state);
    }

    public static void onLoungeCallComplete(LoungePresenter presenter) {
        // Ignores what the lounge call returned and only sets the fetch state to COMPLETE.
        presenter.view.setFetchState(FetchState.COMPLETE);
    }
}
