/*
 * A Button inflatable from XML; onBezierClick runs the given listener with the button as the
 * clicked view.
 */
package com.dordavel.channel.plugin.android.component.bezier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class BezierButton extends Button {
    public BezierButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onBezierClick(BezierButton button, View.OnClickListener listener, View view) {
        listener.onClick(button);
    }
}
