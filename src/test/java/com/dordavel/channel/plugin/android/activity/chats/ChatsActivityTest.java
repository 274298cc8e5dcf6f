/*
 * Robolectric tests of the chat list screen against a local chat server. Each test boots a new
 * member, waits for the user chats fetch to complete, opens ChatsActivity and scrolls to the
 * bottom so the second page loads, which gives the six rows in ALL. Checks read rows by binding
 * each adapter position into a fresh holder, watch visibility of the progress, error, empty and
 * list layouts, and inspect started activities, dialogs and the navigation bar. Failure paths
 * point the channel.api.url system property at the closed address and then restore the server
 * address.
 */
package com.dordavel.channel.plugin.android.activity.chats;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chatserver.ChatServer;

import com.dordavel.channel.plugin.android.ChannelIO;
import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.action.LoungeAction;
import com.dordavel.channel.plugin.android.activity.chat.ChatActivity;
import com.dordavel.channel.plugin.android.enumerate.ActionType;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.model.api.UserChat;
import com.dordavel.channel.plugin.android.open.config.BootConfig;
import com.dordavel.channel.plugin.android.store.*;

import io.channel.plugin.android.model.api.Channel;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatsActivityTest {
    /**
     * First lines of the six rows across both pages, newest first, each ending in a comma; a
     * number in parentheses is that chat's unread count.
     */
    static final String ALL = "Order #1042 (2),Exchange,Coupon (1),Live,Refund,Points (3),";
    static final String URL = "channel.api.url", CLOSED = "http://127.0.0.1:1"; // requests to CLOSED fail
    /**
     * Counts up across tests so each boot uses a new member id (chats1, chats2, ...) and starts
     * from fresh server data.
     */
    static int member;
    final UserChatStore store = UserChatStore.get();
    ChatsActivity activity;

    @Before
    public void boot() throws Exception {
        ChatServer.start();
        // Clearing the state first stops the wait below from passing on a COMPLETE left by an
        // earlier test.
        store.userChatsFetchState.set(null);
        ChannelIO.boot(BootConfig.create("plugin").setMemberId("chats" + ++member));
        // The state must be COMPLETE before each test opens the screen.
        await(() -> store.userChatsFetchState.get() == FetchState.COMPLETE);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Waits up to 500 × 10 ms, pumping the main looper each time, then fails if the condition
        // still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the screen; scrolling to the bottom loads page 2. */
    void open() throws Exception {
        // Each call builds a new activity and replaces the field, so later lookups go to the
        // newest screen.
        activity = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        toBottom();
        await(() -> rows().equals(ALL) && !paging());
        // Scrolling back up makes child 0 the first row again for click tests.
        list().scrollBy(0, -99999);
    }

    void toBottom() {
        // Scrolling to the top first means the downward scroll always moves the list and reaches
        // the end, even when it is already at the bottom.
        list().scrollBy(0, -99999);
        list().scrollBy(0, 99999);
    }

    static boolean paging() {
        return Api.isRunning(ActionType.REQUEST_USER_CHATS_CONTINUOUS);
    }

    void visible(boolean visible, int... ids) {
        for (int id : ids) {
            assertEquals(visible, view(id).getVisibility() == View.VISIBLE);
        }
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    RecyclerView list() {
        return view(R.id.ch_recyclerViewChats);
    }

    String rows() {
        RecyclerView.Adapter adapter = list().getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is bound into a new holder of view type 0, and the item view is assumed to
            // be a TextView whose first line is the title.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list(), 0);
            adapter.bindViewHolder(holder, i);
            rows.append(((TextView) holder.itemView).getText().toString().split("\n")[0]).append(',');
        }
        return rows.toString();
    }

    @Test
    public void showsTheUsersChatsNewestFirst() throws Exception {
        open();
        // A chat with the largest possible updatedAt must sort first, and changing the store alone
        // must update the open list.
        store.sessions.putAll(java.util.Map.of("new", new UserChat(new JSONObject().put("id", "new").put("name", "New").put("updatedAt", Long.MAX_VALUE))));
        await(() -> rows().equals("New," + ALL));
    }

    @Test
    public void nextPageOnlyWithACursorAndNotWhileFetching() throws Exception {
        open();
        // With no cursor left after page 2, reaching the bottom must not start paging.
        toBottom();
        assertFalse(paging());
        // Starts the full user chats fetch, so the cursor set next is present while that fetch
        // runs.
        LoungeAction.fetchLounge("ch1", UserStore.get().getUserKey(), types -> { });
        store.next.set("1717100000000");
        // A cursor alone is not enough: paging must wait until the full fetch has finished.
        toBottom();
        assertFalse(paging());
        await(() -> !Api.isRunning(ActionType.REQUEST_USER_CHATS));
        toBottom();
        assertTrue(paging());
        await(() -> rows().equals(ALL) && !paging());
    }

    @Test
    public void showsProgressErrorAndEmptyStates() throws Exception {
        open();
        // Setting LOADING before building the activity means the new screen starts in its progress
        // state; the changes that follow must show up on the screen that is already open.
        store.userChatsFetchState.set(FetchState.LOADING);
        activity = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        visible(true, R.id.ch_progressChats);
        store.userChatsFetchState.set(FetchState.FAILED);
        visible(true, R.id.ch_layoutErrorRefreshChats);
        visible(false, R.id.ch_layoutChats);
        store.userChatsFetchState.set(FetchState.COMPLETE);
        visible(false, R.id.ch_layoutErrorRefreshChats, R.id.ch_progressChats);
        visible(true, R.id.ch_layoutChats);
        // With no sessions the empty layout replaces the list even though the state is COMPLETE.
        store.sessions.clear();
        visible(true, R.id.ch_layoutChatsEmpty);
        visible(false, R.id.ch_layoutChats);
    }

    @Test
    public void opensChatsAndReopensOnResult22() throws Exception {
        open();
        var shadow = shadowOf(activity);
        list().getChildAt(0).performClick();
        var started = shadow.getNextStartedActivityForResult();
        assertEquals(ChatActivity.class.getName(), started.intent.getComponent().getClassName());
        // Opening an existing chat uses request code 21 and passes a chatId; the new chat button
        // sends no chatId.
        assertEquals(21, started.requestCode);
        assertTrue(started.intent.getStringExtra("chatId").endsWith("-c1"));
        view(R.id.ch_buttonChatsStartNewChat).performClick();
        started = shadow.getNextStartedActivityForResult();
        assertNull(started.intent.getStringExtra("chatId"));
        // Result code 22 is expected to start a new chat straight away, again under code 21 and
        // without a chatId, and to cancel pending transitions.
        shadow.receiveResult(started.intent, 22, null);
        started = shadow.getNextStartedActivityForResult();
        assertEquals(21, started.requestCode);
        assertNull(started.intent.getStringExtra("chatId"));
        assertTrue(shadow.hasCancelledPendingTransitions());
    }

    @Test
    public void longPressLeavesTheChat() throws Exception {
        open();
        // The server address is read once when the array is built, so the second pass restores it.
        // The first leave fails against the closed address and must keep the row, while the second
        // must remove it.
        for (String url : new String[] {CLOSED, System.getProperty(URL)}) {
            System.setProperty(URL, url);
            list().getChildAt(0).performLongClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            // Child 3 of the long-press dialog starts the leave; a progress dialog then replaces
            // it until the request ends.
            content.getChildAt(3).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing() && !dialog.isShowing());
            await(() -> !progress.isShowing());
        }
        // Only the first row, "Order #1042 (2)", is gone: "Exchange,Coupon (1),Live,Refund,Points
        // (3),".
        assertEquals(ALL.substring(ALL.indexOf(',') + 1), rows());
    }

    @Test
    public void readAllShowsUnreadReadingAllRead() throws Exception {
        open();
        View button = view(R.id.ch_buttonChatsHeaderItemRead);
        visible(true, R.id.ch_imageChatsHeaderItemRead);
        String server = System.getProperty(URL);
        System.setProperty(URL, CLOSED);
        button.performClick();
        // After the failed read-all the button must become clickable again so the user can retry.
        await(button::isClickable);
        System.setProperty(URL, server);
        button.performClick();
        // While the read-all runs the button is disabled and shows progress; on success it is
        // hidden and the unread counts disappear from every row.
        assertFalse(button.isClickable());
        visible(true, R.id.ch_progressChatsHeaderItemRead);
        await(() -> button.getVisibility() == View.GONE);
        assertEquals("Order #1042,Exchange,Coupon,Live,Refund,Points,", rows());
    }

    @Test
    public void navigationStartButtonBackAndExit() throws Exception {
        open();
        ViewGroup bar = view(R.id.ch_navigation);
        assertEquals("RalveNex Shop", ((TextView) bar.getChildAt(1)).getText().toString());
        // "6" equals both the row count and the unread total 2+1+3, so this check alone does not
        // tell which of the two the badge shows.
        assertEquals("6", ((TextView) bar.getChildAt(2)).getText().toString());
        // A channel built from only a name and a color is expected to hide the start button.
        ChannelStore.get().channel.set(new Channel(new JSONObject().put("name", "Closed").put("color", "#000000")));
        visible(false, R.id.ch_buttonChatsStartNewChat);
        bar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        open();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        ((ViewGroup) view(R.id.ch_navigation)).getChildAt(3).performClick();
        // Child 3 of the bar is expected to finish both the list screen and the separately started
        // chat screen.
        assertTrue(activity.isFinishing() && chat.isFinishing());
    }
}
