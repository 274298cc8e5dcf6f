/*
 * Singleton holding the user JSON; getUserKey gives its id, or an empty string before any user is
 * set.
 */
package com.dordavel.channel.plugin.android.store;

import org.json.JSONObject;

public class UserStore {
    private static final UserStore instance = new UserStore();

    public final StoreValue<JSONObject> user = new StoreValue<>();

    public static UserStore get() {
        return instance;
    }

    public String getUserKey() {
        JSONObject json = user.get();
        return json == null ? "" : json.optString("id");
    }
}
