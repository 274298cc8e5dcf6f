/*
 * Turns channel store state and given channel data into values pushed to Rx actions, such as the
 * start button state and display names.
 */
package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.StartButtonState;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.store.ChannelStore;

import io.channel.plugin.android.model.api.Channel;
import io.channel.plugin.android.model.api.SupportBotEntry;

import java.util.Map;

import rx.functions.Action1;

public final class ChannelSelector {
    /** DISABLED when the channel does not take new chats. */
    public static Binder bindStartButtonState(Action1 action) {
        // The store replays its current value, starting at null, so the filter waits until a
        // channel is set; the caller owns the returned Binder.
        return new Binder(ChannelStore.get().channel.observable().filter(channel -> channel != null)
                .map(channel -> channel.isNewChatEnabled() ? StartButtonState.ENABLED : StartButtonState.DISABLED).subscribe(action));
    }

    public static void a(Action1 action, Channel channel, Language language) { action.call(channel.getName()); }

    public static void d(Action1 action, Channel channel, Language language) { action.call(channel.isNewChatEnabled()); }

    /**
     * Prefers the support bot's name whenever an entry is given.
     */
    public static void e(Action1 action, Channel channel, SupportBotEntry bot, Map map) { action.call(bot != null ? bot.getName() : channel.getName()); }
}
