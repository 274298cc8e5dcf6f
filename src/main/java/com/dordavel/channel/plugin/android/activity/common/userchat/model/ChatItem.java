package com.dordavel.channel.plugin.android.activity.common.userchat.model;

/** One row of the chats list. */
public interface ChatItem {
    String getId();

    String getSubKey();

    String getName();

    String getLastMessage();

    long getUpdatedAt();

    int getUnread();
}
