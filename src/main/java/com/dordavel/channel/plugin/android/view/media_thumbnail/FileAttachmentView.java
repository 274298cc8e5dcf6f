/*
 * TextView that opens its url field in whatever app handles ACTION_VIEW when it is clicked.
 */
package com.dordavel.channel.plugin.android.view.media_thumbnail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class FileAttachmentView extends TextView {
    public String url;

    public FileAttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onFileAttachmentClick(FileAttachmentView view, View clicked) {
        // The clicked argument is unused; if no installed app handles the URI, startActivity
        // throws ActivityNotFoundException.
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(view.url)));
    }
}
