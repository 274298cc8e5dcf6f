/*
 * Feeds non-null chat list fetch states to an action, replaying the current one on subscribe,
 * through a Binder the caller must release.
 */
package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.store.UserChatStore;

import rx.functions.Action1;

public final class ChatsSelector {
    public static Binder bindUserChatsFetchState(Action1 action) {
        return new Binder(UserChatStore.get().userChatsFetchState.observable().filter(state -> state != null).subscribe(action));
    }
}
