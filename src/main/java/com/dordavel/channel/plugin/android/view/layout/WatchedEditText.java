/*
 * EditText whose hint is a string looked up by its key field for a given language.
 */
package com.dordavel.channel.plugin.android.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.util.ResUtils;

/** An edit text whose language text is its hint. */
public class WatchedEditText extends EditText {
    public String key;

    public WatchedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onLanguageChanged(WatchedEditText view, Language language) {
        // key must be set before the first language change, because it selects the string that
        // replaces the hint.
        view.setHint(ResUtils.getString(language, view.key));
    }
}
