/*
 * Looks up plug-in strings and colors against the application context from ChannelIO, optionally
 * in a given language.
 */
package com.dordavel.channel.plugin.android.util;

import android.content.Context;
import android.content.res.Configuration;

import androidx.core.content.ContextCompat;

import com.dordavel.channel.plugin.android.ChannelIO;
import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.open.option.Language;

import java.util.Locale;

/** The plug-in's strings by key: the string resource named as the key with '.' as '_', else the key. */
public final class ResUtils {
    public static String getString(String key) {
        return getString(null, key);
    }

    public static String getString(Language language, String key) {
        Context context = ChannelIO.getApplication();
        if (language != null) {
            // Copies the configuration so the app's own locale stays unchanged; only this lookup
            // context uses the language.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(new Locale(language.getCode()));
            context = context.createConfigurationContext(configuration);
        }
        try {
            // For example, ch.chats.cancel reads the static field ch_chats_cancel of R.string and
            // loads that resource id.
            return context.getString(R.string.class.getField(key.replace('.', '_')).getInt(null));
        } catch (ReflectiveOperationException e) {
            return key;
        }
    }

    /**
     * Resolves the color resource through ContextCompat with the application context.
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(ChannelIO.getApplication(), resId);
    }
}
