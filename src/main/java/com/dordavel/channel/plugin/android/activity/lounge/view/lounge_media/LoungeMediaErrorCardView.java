/*
 * Text view that shows a localized media error message and runs its retry action on click.
 */
package com.dordavel.channel.plugin.android.activity.lounge.view.lounge_media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.util.ResUtils;

/** The lounge's media error card; a click runs its retry. */
public class LoungeMediaErrorCardView extends TextView {
    /**
     * Resource key looked up in onLanguageChanged; changing it takes effect at the next language
     * change.
     */
    public String key = "ch.media_error";
    /**
     * When null, clicks do nothing.
     */
    public Runnable retry;

    public LoungeMediaErrorCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onLanguageChanged(LoungeMediaErrorCardView view, Language language) {
        // The text is read again on each language change, so the card follows the selected
        // language.
        view.setText(ResUtils.getString(language, view.key));
    }

    public static void onErrorCardClick(LoungeMediaErrorCardView view, View clicked) {
        if (view.retry != null) {
            view.retry.run();
        }
    }
}
