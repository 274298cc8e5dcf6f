/*
 * Tags a bound subscription so Binder.isRunning can look it up.
 */
package com.dordavel.channel.plugin.android.bind;

public enum BindAction {
    LEAVE_CHAT, READ_CHATS
}
