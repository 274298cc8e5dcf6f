/*
 * Minimal chat screen: a text view with the intent's chatId extra above a progress bar, which the
 * static handler shows for a true flag.
 */
package com.dordavel.channel.plugin.android.activity.chat;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordavel.channel.plugin.android.activity.base.BaseActivity;
import com.dordavel.channel.plugin.android.extension.Views;

/** The chat screen: shows its chatId (none for a new chat). */
public class ChatActivity extends BaseActivity {
    private ProgressBar progress;

    @Override
    public boolean onCreate() {
        LinearLayout layout = new LinearLayout(this);
        TextView text = new TextView(this);
        // BaseActivity's getString reads the intent extra; with no chatId it is null and the text
        // stays empty.
        text.setText(getString("chatId"));
        progress = new ProgressBar(this);
        // Hidden until onFlagChanged receives true.
        progress.setVisibility(ProgressBar.GONE);
        layout.addView(text);
        layout.addView(progress);
        setContentView(layout);
        return true;
    }

    public static void onFlagChanged(ChatActivity chatActivity, Boolean flag) {
        // A null flag counts as false.
        Views.setVisibility(chatActivity.progress, Boolean.TRUE.equals(flag));
    }
}
