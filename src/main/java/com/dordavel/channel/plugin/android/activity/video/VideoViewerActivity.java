/*
 * Video viewer screen that closes itself when its view is clicked.
 */
package com.dordavel.channel.plugin.android.activity.video;

import android.app.Activity;
import android.view.View;

public class VideoViewerActivity extends Activity {
    public static void onViewerClick(VideoViewerActivity activity, View view) {
        activity.finish();
    }
}
