/*
 * Callback that receives the Uri an upload row acts on.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.viewholder;

import android.net.Uri;

public interface OnAttachmentUploadContentActionListener {
    void onUploadAction(Uri uri);
}
