/*
 * SortedList callback that orders chat items, matches items across updates by id and redraws rows
 * whose time or unread count changed.
 */
package com.dordavel.channel.plugin.android.activity.common.userchat.callback;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;

/** Orders chats newest first. */
public class ChatListCallback extends SortedListAdapterCallback<ChatItem> {
    public ChatListCallback(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public int compare(ChatItem a, ChatItem b) {
        // Comparing b with a gives descending time; equal times fall back to id order, so two
        // chats with the same time and ids a1 and b2 sort a1 first.
        int order = Long.compare(b.getUpdatedAt(), a.getUpdatedAt());
        return order != 0 ? order : a.getId().compareTo(b.getId());
    }

    @Override
    public boolean areContentsTheSame(ChatItem a, ChatItem b) {
        // Only time and unread are compared, so a change to the name or last message alone does
        // not redraw the row.
        return a.getUpdatedAt() == b.getUpdatedAt() && a.getUnread() == b.getUnread();
    }

    @Override
    public boolean areItemsTheSame(ChatItem a, ChatItem b) {
        return a.getId().equals(b.getId());
    }
}
