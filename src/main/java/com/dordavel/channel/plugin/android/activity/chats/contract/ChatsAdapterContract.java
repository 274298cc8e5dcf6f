/*
 * Contracts for the chats list adapter; the model side is given new chat items through
 * updateChatItems.
 */
package com.dordavel.channel.plugin.android.activity.chats.contract;

import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;

import java.util.List;

public interface ChatsAdapterContract {
    interface View {
    }

    interface Model {
        void updateChatItems(List<ChatItem> list);
    }
}
