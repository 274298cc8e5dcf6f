/*
 * Fetches lounge data for a channel and user key and mirrors the request's progress into the
 * fetch-state fields of three stores. The state goes to LOADING before the request starts, then to
 * FAILED on error or COMPLETE on success. On success the response is applied with set() and its
 * media types go to the caller's callback, and only after that callback returns does the state
 * become COMPLETE.
 */
package com.dordavel.channel.plugin.android.action;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.model.repo.LoungeChatsRepo;
import com.dordavel.channel.plugin.android.network.RetrofitException;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.SupportBotStore;
import com.dordavel.channel.plugin.android.store.UserChatStore;
import rx.functions.Action1;

import java.util.List;

public class LoungeAction {

    private static void onLoungeFetched(Action1<List<String>> onFinish, LoungeChatsRepo response) {
        response.set();
        onFinish.call(response.getLoungeMediaTypes());
        setState(FetchState.COMPLETE);
    }

    private static void onLoungeError(RetrofitException error) {
        setState(FetchState.FAILED);
    }

    public static Binder fetchLounge(String channelKey, String userKey, Action1<List<String>> onFinish) {
        setState(FetchState.LOADING);

        return Api.getLoungeData2(channelKey, userKey)
            .onError(LoungeAction::onLoungeError)
            .call(response -> onLoungeFetched(onFinish, response));
    }

    /**
     * Writes one state to the support bot, user chat and channel stores alike, so anything
     * observing any of the three sees the same progress.
     */
    private static void setState(FetchState fetchState) {
        SupportBotStore.get().supportBotFetchState.set(fetchState);
        UserChatStore.get().userChatsFetchState.set(fetchState);
        ChannelStore.get().channelFetchState.set(fetchState);
    }
}
