/*
 * Adapts a UserChat to the ChatItem interface by passing each getter on to it.
 */
package com.dordavel.channel.plugin.android.activity.common.userchat.model;

import com.dordavel.channel.plugin.android.model.api.UserChat;

public class UserChatItem implements ChatItem {
    /**
     * Held by reference, so each getter reads the chat's value at the time of the call.
     */
    private final UserChat userChat;

    public UserChatItem(UserChat userChat) {
        this.userChat = userChat;
    }

    @Override
    public String getId() {
        return userChat.getId();
    }

    @Override
    public String getSubKey() {
        // The sub key is the chat id as well, the same value getId returns.
        return userChat.getId();
    }

    @Override
    public String getName() {
        return userChat.getName();
    }

    @Override
    public String getLastMessage() {
        return userChat.getLastMessage();
    }

    @Override
    public long getUpdatedAt() {
        return userChat.getUpdatedAt();
    }

    @Override
    public int getUnread() {
        return userChat.getUnread();
    }
}
