package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.User;

import io.channel.plugin.android.model.api.Channel;

import rx.functions.Action1;
import rx.functions.Action3;

public final class GlobalSelector {
    /** The channel, the message and its sender's name: the user's if the user sent it, else the channel's. */
    public static void a(Action3 action, Channel channel, Message message, User user) {
        boolean byUser = user != null && user.getId().equals(message.getPersonId());
        action.call(channel, message, byUser ? user.getName() : channel.getName());
    }

    /** Whether there is a message. */
    public static void b(Action1 action, Message message) {
        action.call(message != null);
    }

    public static void c(Action1 action, Boolean first, Boolean second) {
        action.call(Boolean.TRUE.equals(first) && Boolean.TRUE.equals(second));
    }
}
