/*
 * Row holder for the user's own message; its action click passes the current message to the
 * listener, as the host holder does.
 */
package com.dordavel.channel.plugin.android.activity.chat.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnMessageActionListener;
import com.dordavel.channel.plugin.android.model.rest.Message;

public class UserMessageHolder extends RecyclerView.ViewHolder {
    public Message message;

    public UserMessageHolder(View itemView) {
        super(itemView);
    }

    public static void onUserMessageActionClick(UserMessageHolder holder, OnMessageActionListener listener, View view) {
        // Reads message at click time; it is null until assigned.
        listener.onMessageAction(holder.message);
    }
}
