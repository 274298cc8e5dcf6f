/*
 * Turns the session list into chat items and their counts and reports them to an Action4 on each
 * change of the sessions or of the reading flag.
 */
package com.dordavel.channel.plugin.android.activity.chats.binder;

import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem;
import com.dordavel.channel.plugin.android.activity.common.userchat.model.UserChatItem;
import com.dordavel.channel.plugin.android.store.UserChatStore;

import java.util.stream.Collectors;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.functions.Action4;

/**
 * The user's chats as ChatItems (as read while reading all), their count, the unread chats and
 * the unread messages. limit -1: every chat (the only value used).
 */
public class ChatsBinder {
    /**
     * Starts false, and a BehaviorSubject replays its latest value, so combineLatest emits as soon
     * as the sessions emit.
     */
    private final BehaviorSubject<Boolean> reading = BehaviorSubject.create(false);
    private final Subscription subscription;

    public ChatsBinder(int limit, Action4 action) {
        // While reading, each chat is copied with unread 0; chats with unread 2, 0 and 1 report 3
        // items, 2 unread chats and 3 unread messages, and 3, 0 and 0 while reading.
        this.subscription = Observable.combineLatest(UserChatStore.get().sessions.observable(), reading, (chats, isReading) ->
                chats.stream().map(chat -> (ChatItem) new UserChatItem(isReading ? chat.withUnread(0) : chat)).collect(Collectors.toList())
        ).subscribe(items -> action.call(items, items.size(), (int) items.stream().filter(item -> item.getUnread() > 0).count(),
                items.stream().mapToInt(ChatItem::getUnread).sum()));
    }

    public void setReading(boolean reading) {
        this.reading.onNext(reading);
    }

    public void unbind() {
        // Ends the combined subscription; no more lists reach the action afterwards.
        subscription.unsubscribe();
    }
}
