/*
 * Fluent builder for the ChatActivity intent: create it with the page extra, add extras and a
 * transition, then start it for a result.
 */
package com.dordavel.channel.plugin.android.activity.chat.utils;

import android.app.Activity;
import android.content.Intent;

import com.dordavel.channel.plugin.android.activity.chat.ChatActivity;
import com.dordavel.channel.plugin.android.enumerate.Transition;

/** Builds and starts the chat screen's intent. */
public final class ChatUtils {
    private final Activity activity;
    private final Intent intent;
    /**
     * Stays DEFAULT unless setTransition is called before starting.
     */
    private Transition transition = Transition.DEFAULT;

    private ChatUtils(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, ChatActivity.class);
    }

    public static ChatUtils createChatActivityIntent(Activity activity, String page) {
        return new ChatUtils(activity).putExtra("page", page);
    }

    public ChatUtils putExtra(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public ChatUtils setTransition(Transition transition) {
        this.transition = transition;
        return this;
    }

    public void startActivityForResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        // NONE suppresses the animation by overriding with 0, 0 right after the start call; any
        // other value keeps the default animation.
        if (transition == Transition.NONE) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
