/*
 * Text view whose static click handler opens the ch_powered_by_url string resource with an
 * ACTION_VIEW intent.
 */
package com.dordavel.channel.plugin.android.activity.common.powered_by;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dordavel.channel.plugin.android.R;

public class ChannelPoweredByView extends TextView {
    public ChannelPoweredByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onPoweredByClick(ChannelPoweredByView view, View clicked) {
        Context context = view.getContext();
        // The link is read from the view's context resources, so it follows the current locale;
        // the clicked view is not used.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.ch_powered_by_url))));
    }
}
