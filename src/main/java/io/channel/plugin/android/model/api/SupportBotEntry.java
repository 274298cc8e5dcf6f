/*
 * Read-only wrapper over a support bot JSON object, reading id and name on each call; missing keys
 * give defaults.
 */
package io.channel.plugin.android.model.api;

import org.json.JSONObject;

public class SupportBotEntry {
    private final JSONObject json;

    public SupportBotEntry(JSONObject json) {
        this.json = json;
    }

    public String getId() {
        return json.optString("id");
    }

    public String getName() {
        return json.optString("name");
    }
}
