/*
 * Filters a raw contact collection to the contacts that have a URL and passes that list to an
 * action.
 */
package com.dordavel.channel.plugin.android.selector;

import android.content.Context;

import com.dordavel.channel.plugin.android.model.entity.Contact;
import com.dordavel.channel.plugin.android.open.option.Language;

import io.channel.plugin.android.model.api.Channel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Action1;

public final class AppMessengerSelector {
    /** The contacts that have a link, none before the channel is known. */
    public static void a(Action1 action, Context context, Channel channel, Collection contacts, Language language) {
        List<Contact> list = new ArrayList<>();
        // Without a channel the action still runs, with an empty list.
        if (channel != null) {
            for (Object contact : contacts) {
                // Each element must be a Contact, or the cast throws ClassCastException.
                if (((Contact) contact).getUrl() != null) {
                    list.add((Contact) contact);
                }
            }
        }
        action.call(list);
    }
}
