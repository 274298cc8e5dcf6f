/*
 * Completion callback for API calls that dispatches by kind to a presenter's static handler: kind
 * 0 sends it to ChatsPresenter.onReadAllComplete, which clears the reading flag, and any other
 * kind goes to LoungePresenter. The presenter is kept as an AbstractPresenter and cast only in
 * call, so kind and presenter class must match.
 */
package com.dordavel.channel.plugin.android.activity.chats;

import com.dordavel.channel.plugin.android.activity.lounge.LoungePresenter;
import com.dordavel.channel.plugin.android.base.AbstractPresenter;
import com.dordavel.channel.plugin.android.network.ApiCaller;

public final class ChatsReadAllCallback implements ApiCaller.CompleteFunction {
    public final int kind;
    public final AbstractPresenter presenter;

    public ChatsReadAllCallback(AbstractPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        switch (this.kind) {
            case 0:
                ChatsPresenter.onReadAllComplete((ChatsPresenter) this.presenter);
                return;
            default:
                LoungePresenter.onLoungeCallComplete((LoungePresenter) this.presenter);
                return;
        }
    }
}
