/*
 * Presenter for the chats screen that turns store and API events into calls on the screen and the
 * adapter. Two binders built in the constructor and a fetch-state selector bound in init deliver
 * changes through the static bridge methods, and the screen calls back for paging, read-all and
 * leaving a chat. A reading flag is held in both binders while a read-all request runs. release
 * unbinds both binders after the base release.
 */
package com.dordavel.channel.plugin.android.activity.chats;

import com.dordavel.channel.plugin.android.action.UserChatAction;
import com.dordavel.channel.plugin.android.activity.base.ActionRouter;
import com.dordavel.channel.plugin.android.activity.chat.view.chat.ChatSelectorAction;
import com.dordavel.channel.plugin.android.activity.chats.binder.ChatsBinder;
import com.dordavel.channel.plugin.android.activity.chats.binder.ChatsReadBinder;
import com.dordavel.channel.plugin.android.activity.chats.contract.ChatsAdapterContract;
import com.dordavel.channel.plugin.android.activity.chats.contract.ChatsContract;
import com.dordavel.channel.plugin.android.activity.chats.enumerate.ChatsReadState;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.UserChatItem;
import com.dordavel.channel.plugin.android.base.AbstractAdapterPresenter;
import com.dordavel.channel.plugin.android.bind.BindAction;
import com.dordavel.channel.plugin.android.enumerate.ActionType;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.network.RestSubscriber;
import com.dordavel.channel.plugin.android.network.RetrofitException;
import com.dordavel.channel.plugin.android.selector.ChatsSelector;
import com.dordavel.channel.plugin.android.store.UserChatStore;
import com.dordavel.channel.plugin.android.util.ResUtils;

import java.util.List;

public class ChatsPresenter extends AbstractAdapterPresenter<ChatsContract.View, ChatsAdapterContract.View, ChatsAdapterContract.Model> implements ChatsContract.Presenter {
    private ChatsBinder chatsBinder;
    private ChatsReadBinder chatsReadBinder;

    public ChatsPresenter(ChatsContract.View view, ChatsAdapterContract.View adapterView, ChatsAdapterContract.Model model) {
        super(view, adapterView, model);
        this.chatsReadBinder = new ChatsReadBinder(new ActionRouter(this, 4));
        this.chatsBinder = new ChatsBinder(-1, new ActionRouter(this, 0));
    }

    public static void onChatsFetchStateChange(ChatsPresenter chatsPresenter, FetchState fetchState) {
        chatsPresenter.updateFetchState(fetchState);
    }

    public static void onChatsReadStateChange(ChatsPresenter chatsPresenter, ChatsReadState chatsReadState) {
        chatsPresenter.updateReadState(chatsReadState);
    }

    public static void onReadAllComplete(ChatsPresenter chatsPresenter) {
        chatsPresenter.finishReading();
    }

    public static void onChatsChange(ChatsPresenter chatsPresenter, List list, Integer count, Integer unreadChats, Integer unreadMessages) {
        chatsPresenter.updateChatList(list, count, unreadChats, unreadMessages);
    }

    private void updateFetchState(FetchState fetchState) {
        this.view.onUserChatsFetchStateChange(fetchState);
    }

    private void updateReadState(ChatsReadState chatsReadState) {
        this.view.onReadStateChange(chatsReadState);
    }

    private void updateChatList(List<ChatItem> list, Integer count, Integer unreadChats, Integer unreadMessages) {
        // The top position is read before the update, because adding rows can move the list away
        // from the top; if it was at the top, it is scrolled back there so rows added above stay
        // in view.
        boolean isOnTop = this.view.isOnTop();
        this.adapterModel.updateChatItems(list);
        // The visible count is the list size, so an empty list switches the screen to its empty
        // view.
        this.view.onChatsCountChange(list.size());
        if (isOnTop) {
            this.view.scrollToTop();
        }
    }

    private void finishReading() {
        setReading(false);
    }

    /**
     * Both binders receive the same flag so they stay in step. It is set true when read-all starts
     * and cleared when the request completes or fails.
     */
    private void setReading(boolean reading) {
        this.chatsBinder.setReading(reading);
        this.chatsReadBinder.setReading(reading);
    }

    @Override
    public void fetchUserChatNext() {
        // Cursor for the next page from the store; null means there are no more pages.
        String next = UserChatStore.get().next.get();
        // Skipped while either the regular or the continuous user-chat request is running, so
        // repeated bottom-scroll events start no parallel page loads.
        if (next != null && !Api.isRunning(ActionType.REQUEST_USER_CHATS) && !Api.isRunning(ActionType.REQUEST_USER_CHATS_CONTINUOUS)) {
            UserChatAction.fetchUserChats(next);
        }
    }

    @Override
    public void init() {
        bind(ChatsSelector.bindUserChatsFetchState(new ChatSelectorAction(this, 3)));
    }

    @Override
    public void leaveChat(ChatItem chatItem) {
        // Only UserChatItem rows that have an id can be left; any other item does nothing and
        // shows no progress.
        if ((chatItem instanceof UserChatItem) && chatItem.getId() != null) {
            this.view.showProgress(ResUtils.getString("ch.chat.delete_progress"));
            Api.leaveUserChat(chatItem.getId()).run(new RestSubscriber<Void>() {
                @Override
                public void onNext(Void result) {
                    // Only the store is changed here; the adapter is not edited directly.
                    UserChatStore.get().sessions.removeByKey(chatItem.getId());
                }

                @Override
                public void onCompleted() {
                    ChatsPresenter.this.view.hideProgress();
                }

                @Override
                public void onError(RetrofitException e) {
                    // Progress is hidden on error as well as on completion, and on error the
                    // session stays in the store.
                    ChatsPresenter.this.view.hideProgress();
                }
            }).bind(this, BindAction.LEAVE_CHAT);
        }
    }

    @Override
    public void readAllChats() {
        BindAction bindAction = BindAction.READ_CHATS;
        // While a READ_CHATS request is running, further read-all clicks do nothing.
        if (!isRunning(bindAction)) {
            setReading(true);
            // Completion goes through kind 0 to onReadAllComplete, which clears the reading flag; so does a failure.
            Api.readAll().onComplete(new ChatsReadAllCallback(this, 0)).onError(e -> finishReading()).call().bind(this, bindAction);
        }
    }

    @Override
    public void release() {
        // Base release runs first, then both binders are unbound.
        super.release();
        this.chatsReadBinder.unbind();
        this.chatsBinder.unbind();
    }
}
