/*
 * A View.OnClickListener that forwards a click to one of eleven static handlers, picked by the
 * kind given at construction, passing only the stored target and the clicked view. Unlike the
 * button listener it carries no extra argument, so it fits handlers that need nothing but their
 * owner. ChatsActivity uses kind 2 for its start-new-chat button, which reaches
 * onStartNewChatClick. The target is cast only when a click arrives, so its class must match the
 * chosen case.
 */
package com.dordavel.channel.plugin.android.activity.base.navigation;

import android.view.View;

import com.dordavel.channel.plugin.android.activity.chat.viewholder.AbsHostMessageHolder;
import com.dordavel.channel.plugin.android.activity.chats.ChatsActivity;
import com.dordavel.channel.plugin.android.activity.common.powered_by.ChannelPoweredByView;
import com.dordavel.channel.plugin.android.activity.lounge.view.lounge_media.LoungeMediaErrorCardView;
import com.dordavel.channel.plugin.android.activity.video.VideoViewerActivity;
import com.dordavel.channel.plugin.android.view.button.MaskImageButton;
import com.dordavel.channel.plugin.android.view.media_thumbnail.AttachmentMediaThumbnailView;
import com.dordavel.channel.plugin.android.view.media_thumbnail.FileAttachmentView;
import com.dordavel.channel.plugin.android.view.media_thumbnail.MediaThumbnailView;
import com.dordavel.channel.plugin.android.view.popup.BasePopupView;

public final class GlobalNavigationClickListener implements View.OnClickListener {
    /**
     * Case selector; 0 to 9 map to named handlers, and any other value reaches the popup default.
     */
    public final int kind;
    /**
     * Owner passed as the handler's first argument.
     */
    public final Object target;

    public GlobalNavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GlobalNavigation.onNavigationClick((GlobalNavigation) this.target, view);
                return;
            case 1:
                AbsHostMessageHolder.onHostMessageClick((AbsHostMessageHolder) this.target, view);
                return;
            case 2:
                ChatsActivity.onStartNewChatClick((ChatsActivity) this.target, view);
                return;
            case 3:
                ChannelPoweredByView.onPoweredByClick((ChannelPoweredByView) this.target, view);
                return;
            case 4:
                LoungeMediaErrorCardView.onErrorCardClick((LoungeMediaErrorCardView) this.target, view);
                return;
            case 5:
                VideoViewerActivity.onViewerClick((VideoViewerActivity) this.target, view);
                return;
            case 6:
                MaskImageButton.onMaskButtonClick((MaskImageButton) this.target, view);
                return;
            case 7:
                AttachmentMediaThumbnailView.onAttachmentThumbnailClick((AttachmentMediaThumbnailView) this.target, view);
                return;
            case 8:
                FileAttachmentView.onFileAttachmentClick((FileAttachmentView) this.target, view);
                return;
            case 9:
                MediaThumbnailView.onMediaThumbnailClick((MediaThumbnailView) this.target, view);
                return;
            // Catches every kind outside 0 to 9.
            default:
                BasePopupView.onPopupClick((BasePopupView) this.target, view);
                return;
        }
    }
}
