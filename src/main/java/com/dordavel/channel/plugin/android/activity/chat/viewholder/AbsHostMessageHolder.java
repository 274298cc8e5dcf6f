/*
 * Base row holder for host messages; it keeps the bound message and toggles selection on click.
 */
package com.dordavel.channel.plugin.android.activity.chat.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavel.channel.plugin.android.model.rest.Message;

/** A host's message; a click selects or unselects it. */
public abstract class AbsHostMessageHolder extends RecyclerView.ViewHolder {
    public Message message;

    public AbsHostMessageHolder(View itemView) {
        super(itemView);
    }

    public static void onHostMessageClick(AbsHostMessageHolder holder, View view) {
        // Flips the item view's selected state, so unselected becomes selected; the message is not
        // read.
        holder.itemView.setSelected(!holder.itemView.isSelected());
    }
}
