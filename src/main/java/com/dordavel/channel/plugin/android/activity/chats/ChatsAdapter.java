/*
 * RecyclerView adapter that keeps chat rows in a SortedList, whose ChatListCallback decides their
 * order and reports changes back to this adapter. The presenter hands over a whole new list
 * through updateChatItems, and replaceAll works out the differences from the current items, so
 * rows change one by one instead of through a full reset.
 */
package com.dordavel.channel.plugin.android.activity.chats;

import android.view.ViewGroup;

import androidx.recyclerview.widget.SortedList;

import com.dordavel.channel.plugin.android.activity.chats.contract.ChatsAdapterContract;
import com.dordavel.channel.plugin.android.activity.common.userchat.callback.ChatListCallback;
import com.dordavel.channel.plugin.android.activity.common.userchat.listener.OnChatClickListener;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;
import com.dordavel.channel.plugin.android.activity.common.userchat.viewholder.ChatHolder;
import com.dordavel.channel.plugin.android.base.adapter.BaseAdapter;

import java.util.List;

public class ChatsAdapter extends BaseAdapter<ChatHolder> implements ChatsAdapterContract.View, ChatsAdapterContract.Model {
    /**
     * Must be set before rows are created, because each new ChatHolder receives it in newInstance.
     */
    private OnChatClickListener chatClickListener;
    private final SortedList<ChatItem> items = new SortedList<>(ChatItem.class, new ChatListCallback(this));

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ChatHolder chatHolder, int position) {
        chatHolder.bind(this.items.get(position));
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder class.
        return ChatHolder.newInstance(parent, this.chatClickListener);
    }

    public void setChatClickListener(OnChatClickListener onChatClickListener) {
        this.chatClickListener = onChatClickListener;
    }

    @Override
    public void updateChatItems(List<ChatItem> list) {
        // The given list replaces every current item; an empty list clears the rows.
        this.items.replaceAll(list);
    }
}
