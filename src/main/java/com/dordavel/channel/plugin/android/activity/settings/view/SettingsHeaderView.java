/*
 * Settings header text view showing the channel's name on each channel update.
 */
package com.dordavel.channel.plugin.android.activity.settings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import io.channel.plugin.android.model.api.Channel;

public class SettingsHeaderView extends TextView {
    public SettingsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onChannelUpdated(SettingsHeaderView view, Channel channel) {
        // The channel must be non-null; its name replaces the text on every update.
        view.setText(channel.getName());
    }
}
