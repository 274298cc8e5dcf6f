/*
 * FrameLayout popup: a tap on the popup hides it, and a tap on a button opens that button's URL.
 */
package com.dordavel.channel.plugin.android.view.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dordavel.channel.plugin.android.model.rest.Button;

public class BasePopupView extends FrameLayout {
    public BasePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onButtonSelected(BasePopupView popup, Button button) {
        // Opens the button URL with ACTION_VIEW; the popup itself stays visible.
        popup.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(button.getUrl())));
    }

    public static void onPopupClick(BasePopupView popup, View view) {
        // GONE rather than INVISIBLE, so the popup also stops taking layout space.
        popup.setVisibility(GONE);
    }

    public static void onPopupButtonClick(BasePopupView popup, Button button, View view) {
        // The tapped view is ignored; this behaves the same as onButtonSelected.
        onButtonSelected(popup, button);
    }
}
