/*
 * Host message row whose action click passes the holder's current message to the listener.
 */
package com.dordavel.channel.plugin.android.activity.chat.viewholder;

import android.view.View;

import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnMessageActionListener;

public class HostMessageHolder extends AbsHostMessageHolder {
    public HostMessageHolder(View itemView) {
        super(itemView);
    }

    public static void onHostMessageActionClick(HostMessageHolder holder, OnMessageActionListener listener, View view) {
        // message is read at click time, so the latest assignment is what gets passed.
        listener.onMessageAction(holder.message);
    }
}
