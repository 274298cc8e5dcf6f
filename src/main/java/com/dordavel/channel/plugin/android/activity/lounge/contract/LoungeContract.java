/*
 * View side of the lounge screen, driven by LoungePresenter with preview visibility and fetch
 * progress.
 */
package com.dordavel.channel.plugin.android.activity.lounge.contract;

import com.dordavel.channel.plugin.android.activity.lounge.enumerate.PreviewState;
import com.dordavel.channel.plugin.android.enumerate.FetchState;

public interface LoungeContract {
    interface View {
        void setPreviewState(PreviewState state);

        void setFetchState(FetchState state);
    }
}
