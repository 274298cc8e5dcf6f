/*
 * Read-only wrapper over a channel JSON object; each getter reads one key on every call.
 */
package io.channel.plugin.android.model.api;

import org.json.JSONObject;

public class Channel {
    private final JSONObject json;

    public Channel(JSONObject json) {
        this.json = json;
    }

    public String getId() {
        // optString and optBoolean return defaults instead of throwing on missing keys: empty text
        // or false.
        return json.optString("id");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getColor() {
        return json.optString("color");
    }

    public boolean isNewChatEnabled() {
        return json.optBoolean("newChatEnabled");
    }
}
