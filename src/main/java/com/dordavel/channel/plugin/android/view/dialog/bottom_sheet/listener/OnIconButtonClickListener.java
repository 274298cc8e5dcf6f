/*
 * Callback taking an int id; the bottom sheet dialog passes it the tapped view's id.
 */
package com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.listener;

public interface OnIconButtonClickListener {
    void onIconButtonClick(int id);
}
