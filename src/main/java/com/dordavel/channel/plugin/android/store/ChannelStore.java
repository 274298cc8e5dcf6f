/*
 * Process-wide singleton holding the current channel and its fetch state, both null until set.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.enumerate.FetchState;

import io.channel.plugin.android.model.api.Channel;

public class ChannelStore {
    private static final ChannelStore instance = new ChannelStore();

    public final StoreValue<Channel> channel = new StoreValue<>();
    public final StoreValue<FetchState> channelFetchState = new StoreValue<>();

    public static ChannelStore get() {
        return instance;
    }
}
