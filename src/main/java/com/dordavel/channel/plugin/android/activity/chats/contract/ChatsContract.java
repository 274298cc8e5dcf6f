/*
 * Contract between the chats screen and its presenter: the view reports its scroll position and
 * shows the count, read state, fetch state and a progress dialog, while the presenter pages the
 * chats, leaves one and marks all read.
 */
package com.dordavel.channel.plugin.android.activity.chats.contract;

import com.dordavel.channel.plugin.android.activity.chats.enumerate.ChatsReadState;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;
import com.dordavel.channel.plugin.android.enumerate.FetchState;

public interface ChatsContract {
    interface View {
        boolean isOnTop();
        void scrollToTop();
        void onChatsCountChange(int count);
        void onReadStateChange(ChatsReadState state);
        void onUserChatsFetchStateChange(FetchState state);
        void showProgress(String message);
        void hideProgress();
    }

    interface Presenter {
        void fetchUserChatNext();
        void leaveChat(ChatItem chatItem);
        void readAllChats();
    }
}
