/*
 * Rx callback that routes each emitted value to a static handler on its target, casting both to
 * the types that handler expects.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.chat;

import com.dordavel.channel.plugin.android.activity.chats.ChatsActivity;
import com.dordavel.channel.plugin.android.activity.chats.ChatsPresenter;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.enumerate.StartButtonState;

import rx.functions.Action1;

/** Kind 2: the start button state of a ChatsActivity; kind 3: the chats fetch state of a ChatsPresenter. */
public final class ChatSelectorAction implements Action1 {
    public final Object target;
    public final int kind;

    public ChatSelectorAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void call(Object obj) {
        if (kind == 2) {
            ChatsActivity.onStartButtonStateChange((ChatsActivity) target, (StartButtonState) obj);
        } else {
            ChatsPresenter.onChatsFetchStateChange((ChatsPresenter) target, (FetchState) obj);
        }
    }
}
