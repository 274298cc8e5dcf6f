/*
 * Static entry point that tracks the foreground activity, boots the plug-in and places a floating
 * chat button on the app's screens. Call initialize first: it registers lifecycle callbacks that
 * record each resumed activity as the top one and re-add the button there while buttonShown is
 * set. boot stores the config and, when the API answers, fills the user and channel stores and
 * then fetches the lounge. showChannelButton reads the stored config, so boot must run before it
 * is called with a top activity. showChannelButton always removes the previous button first, so at
 * most one exists at a time.
 */
package com.dordavel.channel.plugin.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordavel.channel.plugin.android.action.LoungeAction;
import com.dordavel.channel.plugin.android.activity.base.BaseActivity;
import com.dordavel.channel.plugin.android.activity.chats.ChatsActivity;
import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.open.config.BootConfig;
import com.dordavel.channel.plugin.android.open.enumerate.ChannelButtonPosition;
import com.dordavel.channel.plugin.android.open.option.ChannelButtonOption;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.UserStore;

import io.channel.plugin.android.model.api.Channel;

public class ChannelIO {
    private static Application application;
    private static Activity topActivity;
    private static BootConfig bootConfig;
    private static boolean buttonShown;
    private static TextView button;

    public static void initialize(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Every resumed activity is recorded, plug-in screens included, so
                // showChannelButton always targets the current top screen.
                topActivity = activity;
                // not onto the plug-in's own screens
                if (buttonShown && !(activity instanceof BaseActivity)) {
                    // Because showChannelButton removes the old button first, this moves the
                    // button onto the newly resumed activity.
                    showChannelButton();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only if it is still the recorded one, because another activity may
                // already have resumed and replaced it.
                if (topActivity == activity) {
                    topActivity = null;
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle bundle) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
        });
    }

    public static void boot(BootConfig config) {
        bootConfig = config;
        Api.boot(config).call(json -> {
            Channel channel = new Channel(json.optJSONObject("channel"));
            UserStore.get().user.set(json.optJSONObject("user"));
            ChannelStore.get().channel.set(channel);
            LoungeAction.fetchLounge(channel.getId(), UserStore.get().getUserKey(), mediaTypes -> { });
        });
    }

    public static void showChannelButton() {
        // hideChannelButton clears buttonShown, so the flag must be set after this call and not
        // before.
        hideChannelButton();
        buttonShown = true;
        Activity activity = topActivity;
        // With no top activity only the flag is set, and the lifecycle callback adds the button
        // when the next activity resumes.
        if (activity != null) {
            ChannelButtonOption option = bootConfig.getChannelButtonOption();
            if (option == null) {
                // Default when the config gives no option: right side, 24 dp margins.
                option = new ChannelButtonOption(ChannelButtonPosition.RIGHT, 24, 24);
            }
            // Density turns dp into pixels; at density 2.0 the 56 dp button is 112 px square and a
            // 24 dp margin is 48 px.
            float dp = activity.getResources().getDisplayMetrics().density;
            int side = option.position == ChannelButtonPosition.LEFT ? Gravity.LEFT : Gravity.RIGHT;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (56 * dp), (int) (56 * dp), Gravity.BOTTOM | side);
            // xMargin is set on both the left and the right, so it applies on whichever side the
            // gravity chose.
            params.setMargins((int) (option.xMargin * dp), 0, (int) (option.xMargin * dp), (int) (option.yMargin * dp));
            button = new TextView(activity);
            button.setBackgroundResource(R.drawable.ch_core_channel_button);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(Color.WHITE);
            button.setText(R.string.ch_core_channel_button);
            // The click opens ChatsActivity from the activity the button was added to.
            button.setOnClickListener(view -> activity.startActivity(new Intent(activity, ChatsActivity.class)));
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(button, params);
        }
    }

    public static void hideChannelButton() {
        buttonShown = false;
        if (button != null) {
            ((ViewGroup) button.getParent()).removeView(button);
            // Cleared so a second hide finds nothing to remove.
            button = null;
        }
    }

    /**
     * The application stored by initialize; null before it runs.
     */
    public static Application getApplication() {
        return application;
    }
}
