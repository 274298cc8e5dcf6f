/*
 * TextView that shows a count of seconds as minutes and seconds on each timer tick.
 */
package com.dordavel.channel.plugin.android.view.video_player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** Shows the elapsed play time as m:ss. */
public class AttachmentVideoPlayerView extends TextView {
    public AttachmentVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onTimerTick(AttachmentVideoPlayerView view, Long seconds) {
        // Minutes are not capped at 59: 125 gives "2:05" and 3725 gives "62:05"; Locale.US keeps
        // the digits ASCII.
        view.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }
}
