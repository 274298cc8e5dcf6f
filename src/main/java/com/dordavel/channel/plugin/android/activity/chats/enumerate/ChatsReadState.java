/*
 * Read states of the chats list, as computed by ChatsReadBinder.
 */
package com.dordavel.channel.plugin.android.activity.chats.enumerate;

public enum ChatsReadState {
    HAS_UNREAD, READING, ALL_READ
}
