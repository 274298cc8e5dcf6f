package com.dordavel.channel.plugin.android.view.dialog.bottom_sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.listener.OnIconButtonClickListener;

/** A dialog of icon buttons: a tap picks the button's id and closes it. */
public class IconButtonBottomSheetDialog extends Dialog {
    public IconButtonBottomSheetDialog(Context context) {
        super(context);
    }

    public static void onIconButtonClick(IconButtonBottomSheetDialog dialog, OnIconButtonClickListener listener, View view) {
        listener.onIconButtonClick(view.getId());
        dialog.dismiss();
    }
}
