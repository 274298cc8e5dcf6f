/*
 * Switch whose label comes from a string looked up by key and language.
 */
package com.dordavel.channel.plugin.android.view.toggle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.util.ResUtils;

public class CHToggleView extends Switch {
    /**
     * Must be set before onLanguageChanged, which passes it to ResUtils.
     */
    public String key;

    public CHToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onLanguageChanged(CHToggleView view, Language language) {
        // Sets the switch's label text, so each language change relabels it.
        view.setText(ResUtils.getString(language, view.key));
    }
}
