/*
 * ImageView subclass whose click handler passes straight to MediaThumbnailView's handler, which
 * opens the inherited url.
 */
package com.dordavel.channel.plugin.android.view.media_thumbnail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AttachmentMediaThumbnailView extends MediaThumbnailView {
    public AttachmentMediaThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onAttachmentThumbnailClick(AttachmentMediaThumbnailView view, View clicked) {
        // The clicked view is ignored; only the url field inherited from MediaThumbnailView is
        // used.
        onMediaThumbnailClick(view, clicked);
    }
}
