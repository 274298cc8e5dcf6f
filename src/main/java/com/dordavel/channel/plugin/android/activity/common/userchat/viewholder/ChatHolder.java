/*
 * Chat list row built in code as one padded text view; it is bound to a chat item and forwards
 * clicks to a listener.
 */
package com.dordavel.channel.plugin.android.activity.common.userchat.viewholder;

import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavel.channel.plugin.android.activity.common.userchat.listener.OnChatClickListener;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;

/** One chat row: the name with the unread count, then the time and the last message. */
public class ChatHolder extends RecyclerView.ViewHolder {
    /**
     * Set by bind and read by the click lambdas, so a tap reports the item bound at that moment;
     * null before the first bind.
     */
    private ChatItem chatItem;

    private ChatHolder(TextView view, OnChatClickListener listener) {
        super(view);
        view.setOnClickListener(v -> listener.onChatItemClick(chatItem));
        view.setOnLongClickListener(v -> {
            listener.onChatItemLongClick(chatItem);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    public static ChatHolder newInstance(ViewGroup parent, OnChatClickListener listener) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(32, 24, 32, 24);
        // Full width, with the height of its text.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ChatHolder(view, listener);
    }

    public void bind(ChatItem chatItem) {
        this.chatItem = chatItem;
        // A chat named Support with 3 unread shows "Support (3)" and then, on a second line, a
        // relative time such as "5 minutes ago" and the last message; 0 unread adds nothing.
        String unread = chatItem.getUnread() > 0 ? " (" + chatItem.getUnread() + ")" : "";
        ((TextView) itemView).setText(chatItem.getName() + unread + "\n"
                + DateUtils.getRelativeTimeSpanString(chatItem.getUpdatedAt()) + "  " + chatItem.getLastMessage());
    }
}
