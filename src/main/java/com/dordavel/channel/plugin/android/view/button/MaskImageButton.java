package com.dordavel.channel.plugin.android.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/** A button that a click toggles on and off (selected). */
public class MaskImageButton extends ImageButton {
    public MaskImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onMaskButtonClick(MaskImageButton button, View view) {
        button.setSelected(!button.isSelected());
    }
}
