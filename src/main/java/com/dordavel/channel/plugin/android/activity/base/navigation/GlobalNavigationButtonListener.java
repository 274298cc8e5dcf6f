/*
 * A single View.OnClickListener that forwards a click to one of nine static handlers, picked by
 * the integer kind given at construction. Each handler gets the stored target, the stored argument
 * and the clicked view, so one class can serve navigation buttons, message holders, upload state,
 * leaving a chat, integration buttons, bezier buttons, bottom-sheet icons and popup buttons.
 * Target and argument are cast only when a click arrives, so a kind paired with objects of the
 * wrong classes fails with ClassCastException on click, not on construction. ChatsActivity builds
 * kind 4 with itself and the long-pressed ChatItem for its leave-chat dialog button.
 */
package com.dordavel.channel.plugin.android.activity.base.navigation;

import android.view.View;

import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnAttachmentUploadContentActionListener;
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnMessageActionListener;
import com.dordavel.channel.plugin.android.activity.chat.viewholder.HostMessageHolder;
import com.dordavel.channel.plugin.android.activity.chat.viewholder.UploadStateHolder;
import com.dordavel.channel.plugin.android.activity.chat.viewholder.UserMessageHolder;
import com.dordavel.channel.plugin.android.activity.chats.ChatsActivity;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.LoungeAppButtonView;
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener;
import com.dordavel.channel.plugin.android.component.bezier.BezierButton;
import com.dordavel.channel.plugin.android.model.entity.Contact;
import com.dordavel.channel.plugin.android.model.rest.Button;
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.IconButtonBottomSheetDialog;
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.listener.OnIconButtonClickListener;
import com.dordavel.channel.plugin.android.view.popup.BasePopupView;

public final class GlobalNavigationButtonListener implements View.OnClickListener {
    /**
     * Second value handed to the handler; its class depends on kind, for example a ChatItem for
     * kind 4 or a rest Button for the default case.
     */
    public final Object argument;
    /**
     * Selects the handler: 0 to 7 each name one case, and every other value, negatives included,
     * falls to the popup-button default.
     */
    public final int kind;
    /**
     * First value handed to the handler, usually the object that owns it; for kind 5 it is a
     * Contact rather than a view.
     */
    public final Object target;

    public GlobalNavigationButtonListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GlobalNavigation.onNavigationButtonClick((GlobalNavigation) this.target, (GlobalNavigation.Button) this.argument, view);
                return;
            case 1:
                HostMessageHolder.onHostMessageActionClick((HostMessageHolder) this.target, (OnMessageActionListener) this.argument, view);
                return;
            case 2:
                UploadStateHolder.onUploadActionClick((UploadStateHolder) this.target, (OnAttachmentUploadContentActionListener) this.argument, view);
                return;
            case 3:
                UserMessageHolder.onUserMessageActionClick((UserMessageHolder) this.target, (OnMessageActionListener) this.argument, view);
                return;
            case 4:
                ChatsActivity.onLeaveChatClick((ChatsActivity) this.target, (ChatItem) this.argument, view);
                return;
            case 5:
                LoungeAppButtonView.onIntegrationButtonClick((Contact) this.target, (OnIntegrationClickListener) this.argument, view);
                return;
            case 6:
                BezierButton.onBezierClick((BezierButton) this.target, (View.OnClickListener) this.argument, view);
                return;
            case 7:
                IconButtonBottomSheetDialog.onIconButtonClick((IconButtonBottomSheetDialog) this.target, (OnIconButtonClickListener) this.argument, view);
                return;
            // Any kind outside 0 to 7 lands here, so the popup-button case has no fixed number of
            // its own.
            default:
                BasePopupView.onPopupButtonClick((BasePopupView) this.target, (Button) this.argument, view);
                return;
        }
    }
}
