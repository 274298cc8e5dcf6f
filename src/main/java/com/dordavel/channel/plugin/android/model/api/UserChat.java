/*
 * Read-only view of one chat's JSON, with the unread count held apart so it can change without
 * touching the JSON.
 */
package com.dordavel.channel.plugin.android.model.api;

import org.json.JSONObject;

public class UserChat {
    private final JSONObject json;
    private final int unread;

    public UserChat(JSONObject json) {
        this(json, json.optInt("unread"));
    }

    private UserChat(JSONObject json, int unread) {
        this.json = json;
        this.unread = unread;
    }

    public String getId() {
        return json.optString("id");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getLastMessage() {
        return json.optString("lastMessage");
    }

    public long getUpdatedAt() {
        return json.optLong("updatedAt");
    }

    public int getUnread() {
        return unread;
    }

    /**
     * The copy shares the same JSONObject and differs only in the count, as readAll uses to set 0.
     */
    public UserChat withUnread(int unread) {
        return new UserChat(json, unread);
    }
}
