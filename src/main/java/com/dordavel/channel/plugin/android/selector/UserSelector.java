package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.model.rest.User;

import rx.functions.Action1;

/** flag[0] is the caller's, kept between calls. */
public final class UserSelector {
    /** The user's name, the first time there is one. */
    public static void a(Boolean[] flag, Action1 action, User user) {
        if (!Boolean.TRUE.equals(flag[0]) && user.getName() != null) {
            flag[0] = true;
            action.call(user.getName());
        }
    }

    /** Whether the user has unread messages. */
    public static void b(Action1 action, User user) {
        action.call(user.getAlert() > 0);
    }

    /** Whether the user has unread messages, when that changes. */
    public static void d(Boolean[] flag, Action1 action, User user) {
        Boolean unread = user.getAlert() > 0;
        if (!unread.equals(flag[0])) {
            flag[0] = unread;
            action.call(unread);
        }
    }
}
