package com.dordavel.channel.plugin.android.util.message;

import com.dordavel.channel.plugin.android.model.rest.User;

public final class MessageParser {
    /** The text with ${name} filled in with the user's name (empty without one). */
    public static String e(String text, User user) {
        return text.replace("${name}", user.getName() != null ? user.getName() : "");
    }
}
