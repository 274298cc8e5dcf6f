/*
 * Derives one ChatsReadState from the sessions and a reading flag and passes it to the action.
 */
package com.dordavel.channel.plugin.android.activity.chats.binder;

import com.dordavel.channel.plugin.android.activity.chats.enumerate.ChatsReadState;
import com.dordavel.channel.plugin.android.store.UserChatStore;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.functions.Action1;

/** READING while reading all, else HAS_UNREAD while any chat is unread, else ALL_READ. */
public class ChatsReadBinder {
    /**
     * Reading takes priority over the unread check, and setReading(false) goes back to the state
     * the sessions give.
     */
    private final BehaviorSubject<Boolean> reading = BehaviorSubject.create(false);
    private final Subscription subscription;

    public ChatsReadBinder(Action1 action) {
        // distinctUntilChanged drops repeats, so unread counts going from 2 to 1 stay HAS_UNREAD
        // and the action is not called again.
        this.subscription = Observable.combineLatest(UserChatStore.get().sessions.observable(), reading, (chats, isReading) -> isReading ? ChatsReadState.READING
                : chats.stream().anyMatch(chat -> chat.getUnread() > 0) ? ChatsReadState.HAS_UNREAD : ChatsReadState.ALL_READ).distinctUntilChanged().subscribe(action);
    }

    public void setReading(boolean reading) {
        this.reading.onNext(reading);
    }

    public void unbind() {
        subscription.unsubscribe();
    }
}
