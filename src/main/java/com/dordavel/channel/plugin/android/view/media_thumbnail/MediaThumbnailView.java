/*
 * ImageView holding a url that is opened with an ACTION_VIEW intent on click;
 * AttachmentMediaThumbnailView reuses this handler.
 */
package com.dordavel.channel.plugin.android.view.media_thumbnail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class MediaThumbnailView extends ImageView {
    public String url;

    public MediaThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onMediaThumbnailClick(MediaThumbnailView view, View clicked) {
        // url must be set before a click; with no app to handle it, ActivityNotFoundException is
        // thrown.
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(view.url)));
    }
}
