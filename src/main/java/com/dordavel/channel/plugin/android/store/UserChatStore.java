/*
 * Process-wide singleton for the user's chats: fetch state, next-page cursor and chats keyed by
 * chat id.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.model.api.UserChat;

public class UserChatStore {
    private static final UserChatStore instance = new UserChatStore();

    public final StoreValue<FetchState> userChatsFetchState = new StoreValue<>();
    /**
     * Cursor from the last page; null when that response had none.
     */
    public final StoreValue<String> next = new StoreValue<>();
    public final StoreMap<UserChat> sessions = new StoreMap<>();

    public static UserChatStore get() {
        return instance;
    }
}
