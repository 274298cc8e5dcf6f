/*
 * Shows the view, or hides it as GONE so it frees its layout space.
 */
package com.dordavel.channel.plugin.android.extension;

import android.view.View;

public final class Views {
    public static void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
