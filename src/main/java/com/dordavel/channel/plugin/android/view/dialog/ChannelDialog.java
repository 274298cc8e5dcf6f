/*
 * Builds a simple dialog in code by stacking views into one vertical layout in call order; the
 * fluent methods return the dialog for chaining.
 */
package com.dordavel.channel.plugin.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavel.channel.plugin.android.enumerate.ButtonType;
import com.dordavel.channel.plugin.android.util.ResUtils;

/** A title, a description and buttons; any button closes it. */
public class ChannelDialog extends Dialog {
    private final LinearLayout layout;

    public ChannelDialog(Context context) {
        super(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding values are in pixels, not density-independent units.
        layout.setPadding(48, 48, 48, 24);
        setContentView(layout);
    }

    public ChannelDialog setTitle(String title) {
        // Added as an ordinary text line, like a description, at the current end of the layout.
        return setDescription(title);
    }

    public ChannelDialog setDescription(String description) {
        TextView view = new TextView(getContext());
        view.setText(description);
        layout.addView(view);
        return this;
    }

    public ChannelDialog addButton(ButtonType type) {
        // Text comes from the ch.chats.cancel string; with no listener the click only closes the
        // dialog.
        return addButton(ResUtils.getString("ch.chats.cancel"), Color.TRANSPARENT, Color.DKGRAY, null);
    }

    public ChannelDialog addButton(String text, int backgroundColor, int textColor, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setBackgroundColor(backgroundColor);
        button.setTextColor(textColor);
        button.setOnClickListener(v -> {
            // Dismissed before the listener runs, so the listener sees a closed dialog.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        layout.addView(button);
        return this;
    }

    public ChannelDialog allowBackpress(boolean allow) {
        // False keeps the back key from closing it, so the buttons must close it.
        setCancelable(allow);
        return this;
    }
}
