/*
 * Kinds of API call; ApiCaller counts running calls per kind.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum ActionType {
    BOOT, REQUEST_USER_CHATS, REQUEST_USER_CHATS_CONTINUOUS, LEAVE_CHAT, READ_ALL, EXIT
}
