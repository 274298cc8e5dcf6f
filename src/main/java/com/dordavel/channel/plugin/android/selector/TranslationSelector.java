package com.dordavel.channel.plugin.android.selector;

import java.util.Map;

public final class TranslationSelector {
    /** The map's text for the key, else the key. */
    public static String a(String key, Map texts) {
        Object text = texts.get(key);
        return text != null ? text.toString() : key;
    }
}
