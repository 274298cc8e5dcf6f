/*
 * Process-wide singleton for the support bot entry, set by LoungeChatsRepo, and its fetch state;
 * both start null.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.enumerate.FetchState;

import io.channel.plugin.android.model.api.SupportBotEntry;

public class SupportBotStore {
    private static final SupportBotStore instance = new SupportBotStore();

    public final StoreValue<SupportBotEntry> supportBotEntry = new StoreValue<>();
    public final StoreValue<FetchState> supportBotFetchState = new StoreValue<>();

    public static SupportBotStore get() {
        return instance;
    }
}
