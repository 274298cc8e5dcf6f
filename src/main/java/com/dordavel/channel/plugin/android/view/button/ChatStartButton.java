/*
 * AppCompat button for starting a chat, with only the XML inflation constructor.
 */
package com.dordavel.channel.plugin.android.view.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ChatStartButton extends AppCompatButton {
    public ChatStartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
