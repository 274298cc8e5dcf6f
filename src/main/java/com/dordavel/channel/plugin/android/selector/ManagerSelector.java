package com.dordavel.channel.plugin.android.selector;

import io.channel.plugin.android.model.api.Channel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import rx.functions.Action2;

public final class ManagerSelector {
    /** The managers (from the map) of the given ids that the map has, and the channel. */
    public static void a(Action2 action, Map managers, Collection ids, Channel channel) {
        List<Object> list = new ArrayList<>();
        for (Object id : ids) {
            if (managers.containsKey(id)) {
                list.add(managers.get(id));
            }
        }
        action.call(list, channel);
    }
}
