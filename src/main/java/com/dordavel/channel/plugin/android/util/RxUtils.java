/*
 * Adapts a tick stream to a plain action, ignoring the tick value.
 */
package com.dordavel.channel.plugin.android.util;

import rx.functions.Action0;

public final class RxUtils {
    public static void invokeAction(Action0 action, Long tick) {
        action.call();
    }
}
