/*
 * Row holder for an upload, whose action click hands its uri to the listener.
 */
package com.dordavel.channel.plugin.android.activity.chat.viewholder;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnAttachmentUploadContentActionListener;

public class UploadStateHolder extends RecyclerView.ViewHolder {
    public Uri uri;

    public UploadStateHolder(View itemView) {
        super(itemView);
    }

    public static void onUploadActionClick(UploadStateHolder holder, OnAttachmentUploadContentActionListener listener, View view) {
        // uri is read at click time; until it is assigned it is null and the listener receives
        // null.
        listener.onUploadAction(holder.uri);
    }
}
