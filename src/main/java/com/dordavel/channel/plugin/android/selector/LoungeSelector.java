/*
 * Gate for actions that need a live socket and a chosen language.
 */
package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.enumerate.SocketStatus;
import com.dordavel.channel.plugin.android.open.option.Language;

import rx.functions.Action0;

public final class LoungeSelector {
    /** Runs the action when connected with a language set. */
    public static void a(Action0 action, SocketStatus status, Language language) {
        // A null status or language simply skips the action; nothing is queued.
        if (status == SocketStatus.CONNECTED && language != null) {
            action.call();
        }
    }
}
