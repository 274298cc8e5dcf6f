/*
 * Click listener that forwards clicks to a static ChatsActivity handler chosen by kind.
 */
package com.dordavel.channel.plugin.android.activity.chat;

import android.view.View;

import com.dordavel.channel.plugin.android.activity.chats.ChatsActivity;

/** Kind 1: the read-all button of a ChatsActivity. */
public final class ChatActivityClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ChatActivityClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind ignores the click; for kind 1 the target must be a ChatsActivity or the
        // cast fails.
        if (kind == 1) {
            ChatsActivity.onReadAllClick((ChatsActivity) target, view);
        }
    }
}
