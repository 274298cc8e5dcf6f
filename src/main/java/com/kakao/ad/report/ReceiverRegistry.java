/*
 * Singleton that registers broadcast receivers and remembers them, so that one unregister call
 * removes them all.
 */
package com.kakao.ad.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public final class ReceiverRegistry {
    private static final ReceiverRegistry instance = new ReceiverRegistry();

    /**
     * Grows with each register call, duplicates included, until unregister clears it.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    public static ReceiverRegistry getInstance() {
        return instance;
    }

    public synchronized void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
        // Added only after registerReceiver returns, so a registration that throws is not tracked.
        receivers.add(receiver);
    }

    public synchronized void unregister(Context context) {
        for (BroadcastReceiver receiver : receivers) {
            context.unregisterReceiver(receiver);
        }
        receivers.clear();
    }
}
