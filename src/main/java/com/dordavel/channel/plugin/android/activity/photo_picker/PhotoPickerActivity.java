/*
 * Screen whose only content is a progress bar, shown or hidden through onFlagChanged.
 */
package com.dordavel.channel.plugin.android.activity.photo_picker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.dordavel.channel.plugin.android.extension.Views;

public class PhotoPickerActivity extends Activity {
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so onFlagChanged finds it only after that has run.
        progress = new ProgressBar(this);
        setContentView(progress);
    }

    public static void onFlagChanged(PhotoPickerActivity activity, Boolean flag) {
        // A null flag counts as false.
        Views.setVisibility(activity.progress, Boolean.TRUE.equals(flag));
    }
}
