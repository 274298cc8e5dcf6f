/*
 * Fluent builder for the boot request: most setters write keys into one JSONObject that Api.boot
 * posts as text, while the channel button and bubble options stay in fields outside it.
 */
package com.dordavel.channel.plugin.android.open.config;

import com.dordavel.channel.plugin.android.open.model.Profile;
import com.dordavel.channel.plugin.android.open.option.ChannelButtonOption;
import com.dordavel.channel.plugin.android.open.option.Language;

import io.channel.plugin.android.open.option.BubbleOption;

import org.json.JSONException;
import org.json.JSONObject;

public class BootConfig {
    private final JSONObject json = new JSONObject();
    /**
     * Not written to the JSON, so the boot request body leaves it out.
     */
    private ChannelButtonOption channelButtonOption;
    private BubbleOption bubbleOption;

    public static BootConfig create(String pluginKey) {
        return new BootConfig().set("pluginKey", pluginKey);
    }

    public BootConfig setLanguage(Language language) {
        return set("language", language.getCode());
    }

    public BootConfig setUnsubscribeEmail(boolean unsubscribe) {
        return set("unsubscribeEmail", unsubscribe);
    }

    public BootConfig setUnsubscribeTexting(boolean unsubscribe) {
        return set("unsubscribeTexting", unsubscribe);
    }

    public BootConfig setTrackDefaultEvent(boolean track) {
        return set("trackDefaultEvent", track);
    }

    public BootConfig setHidePopup(boolean hidePopup) {
        return set("hidePopup", hidePopup);
    }

    public BootConfig setChannelButtonOption(ChannelButtonOption option) {
        this.channelButtonOption = option;
        return this;
    }

    public BootConfig setBubbleOption(BubbleOption option) {
        this.bubbleOption = option;
        return this;
    }

    public BootConfig setMemberId(String memberId) {
        return set("memberId", memberId);
    }

    public BootConfig setProfile(Profile profile) {
        // Both profile fields become top-level keys of the boot JSON.
        return set("name", profile.name).set("mobileNumber", profile.mobileNumber);
    }

    public ChannelButtonOption getChannelButtonOption() {
        return channelButtonOption;
    }

    /**
     * Returns the live object, not a copy, so later setters change what it holds.
     */
    public JSONObject toJson() {
        return json;
    }

    private BootConfig set(String key, Object value) {
        try {
            // With org.json a null value removes the key instead of storing null, so
            // setMemberId(null) leaves no memberId.
            json.put(key, value);
        } catch (JSONException e) {
            // Turns the checked exception unchecked so every setter can still chain.
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
