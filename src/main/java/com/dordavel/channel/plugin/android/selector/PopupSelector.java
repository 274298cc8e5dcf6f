package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.model.rest.Message;

import rx.functions.Action1;

public final class PopupSelector {
    /** The message to pop up, or null when popups are hidden. */
    public static void a(Action1 action, Message message, Boolean hidePopup) {
        action.call(Boolean.TRUE.equals(hidePopup) ? null : message);
    }
}
