/*
 * Builds a top bar from chained calls, each appending a view or subscribing to store data and
 * returning the bar. Each subscription is bound to the bar through a Binder, and BaseActivity
 * unbinds the bar on destroy when it found it with initNavigation. The static methods at the end
 * take the bar as their first argument and apply a click, a new count, a colour or a channel to
 * it.
 */
package com.dordavel.channel.plugin.android.activity.base.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavel.channel.plugin.android.activity.base.ActionRouter;
import com.dordavel.channel.plugin.android.activity.base.BaseActivity;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.ActionType;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.model.api.UserChat;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.UserChatStore;

import io.channel.plugin.android.model.api.Channel;

import rx.Subscription;

/** The top bar, in the channel's colour; its parts are added in the order called. */
public class GlobalNavigation extends LinearLayout {
    public enum Button {
        EXIT
    }

    private TextView textTitle;
    private TextView textCount;

    public GlobalNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dark grey until activateBackground receives a channel colour.
        setBackgroundColor(Color.DKGRAY);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private TextView addText(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // Padding is in raw pixels, 32 on each side.
        view.setPadding(32, 0, 32, 0);
        // Weight 1, used only by the title, lets it take the spare width and push later parts to
        // the end; others pass 0.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private GlobalNavigation bind(Subscription subscription) {
        new Binder(subscription).bind(this);
        return this;
    }

    public GlobalNavigation activateBackpress() {
        addText("\u2190", 0).setOnClickListener(new GlobalNavigationClickListener(this, 0));
        return this;
    }

    public GlobalNavigation bindChannel() {
        // The title view is created before subscribing, so it exists when the first channel
        // arrives.
        textTitle = addText("", 1);
        return bind(ChannelStore.get().channel.observable().filter(channel -> channel != null).subscribe(new ActionRouter(this, 1)));
    }

    public GlobalNavigation bindUserAlertCount() {
        // The count view is created before subscribing, so onNavigationIntegerChange always finds
        // it.
        textCount = addText("", 0);
        // The badge is the sum of unread over all sessions; chats with 2, 0 and 3 unread give 5.
        return bind(UserChatStore.get().sessions.observable().map(chats -> chats.stream().mapToInt(UserChat::getUnread).sum()).subscribe(new GlobalNavigationCallback(this, 0)));
    }

    public GlobalNavigation activateBackground() {
        // Null channels and empty colours are dropped before the colour reaches Color.parseColor.
        return bind(ChannelStore.get().channel.observable().filter(channel -> channel != null && !TextUtils.isEmpty(channel.getColor()))
                .map(Channel::getColor).subscribe(new GlobalNavigationCallback(this, 1)));
    }

    public GlobalNavigation addButton(Button button) {
        addText("\u2715", 0).setOnClickListener(new GlobalNavigationButtonListener(0, this, button));
        return this;
    }

    /**
     * Runs the host activity's back handling; the bar's context must be an Activity or the cast
     * fails.
     */
    public static void onNavigationClick(GlobalNavigation navigation, View view) {
        ((Activity) navigation.getContext()).onBackPressed();
    }

    /** EXIT closes every screen of the plug-in. */
    public static void onNavigationButtonClick(GlobalNavigation navigation, Button button, View view) {
        // Button has only EXIT, so the value is not examined.
        BaseActivity.dispatch(ActionType.EXIT);
    }

    public static void onNavigationIntegerChange(GlobalNavigation navigation, Integer count) {
        // A count of 5 shows "5"; a count of 0 hides the label.
        navigation.textCount.setText(String.valueOf(count));
        Views.setVisibility(navigation.textCount, count > 0);
    }

    public static void onNavigationStringChange(GlobalNavigation navigation, String color) {
        // The string is parsed by Color.parseColor, for example "#ff0000".
        navigation.setBackgroundColor(Color.parseColor(color));
    }

    public static void onChannelUpdated(GlobalNavigation navigation, Channel channel) {
        navigation.textTitle.setText(channel.getName());
    }
}
