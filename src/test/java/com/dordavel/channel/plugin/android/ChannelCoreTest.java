/*
 * Robolectric tests of the chat plugin's data layer against a local chat server started before
 * each test. Each test triggers a page load, boot or fetch, then pumps the main looper with idle()
 * until no ActionType request is running, and checks what landed in the user, channel, support bot
 * and user chat stores. The three fetch states are expected to move together from LOADING to
 * COMPLETE, or to FAILED when the server cannot be reached. Callbacks write into the shared
 * finished list, so an empty list proves a callback never ran.
 */
package com.dordavel.channel.plugin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import chatserver.ChatServer;
import com.dordavel.channel.plugin.android.action.LoungeAction;
import com.dordavel.channel.plugin.android.action.UserChatAction;
import com.dordavel.channel.plugin.android.activity.chats.ChatsActivity;
import com.dordavel.channel.plugin.android.bind.BindAction;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.ActionType;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.model.api.UserChat;
import com.dordavel.channel.plugin.android.open.config.BootConfig;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.SupportBotStore;
import com.dordavel.channel.plugin.android.store.UserChatStore;
import com.dordavel.channel.plugin.android.store.UserStore;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import kr.co.ralvenex.ui.RalveNexWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelCoreTest {
    /**
     * Collects what the callbacks under test report; a fresh instance per test keeps entries from
     * leaking across tests.
     */
    private final List<String> finished = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ChatServer.start();
    }

    private static void idle() throws InterruptedException {
        // Polls at most 250 times at 20 ms, about five seconds, and stops early once no ActionType
        // is running. It does not fail on timeout, so a hung request shows up only in the
        // assertions that follow.
        for (int i = 0; i < 250 && Arrays.stream(ActionType.values()).anyMatch(Api::isRunning); i++) {
            Thread.sleep(20);
            // Draining the main looper after each sleep delivers results that background requests
            // posted back to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void cookie(String url, String key, String value) throws Exception {
        // The value is Base64-encoded from its UTF-8 bytes and then URL-encoded, so the page-load
        // code must reverse both steps before the plain values appear in the user store.
        CookieManager.getInstance().setCookie(url, key + "=" + URLEncoder.encode(Base64.getEncoder().encodeToString(value.getBytes("UTF-8")), "UTF-8"));
    }

    /**
     * All three stores are expected to report the same fetch state at the same moment.
     */
    private static void assertState(FetchState state) {
        assertEquals(state, ChannelStore.get().channelFetchState.get());
        assertEquals(state, SupportBotStore.get().supportBotFetchState.get());
        assertEquals(state, UserChatStore.get().userChatsFetchState.get());
    }

    @Test
    public void memberPageBootsMemberAndButtonFollowsPages() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RalveNexWebView web = new RalveNexWebView(activity, null);
        idle();
        String page = "https://www.shop.example/m2/goods.php";
        cookie(page, "user_id", "m42");
        cookie(page, "user_name", "김하나");
        cookie(page, "user_mobile", "01012345678");
        // Simulates the web view finishing a member page, which is what reads the cookies and
        // boots the member.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        idle();

        JSONObject user = UserStore.get().user.get();
        // Besides the three cookie values, expects language "ko" and unsubscribeEmail true on the
        // booted user.
        assertEquals("m42 김하나 01012345678 ko true", user.getString("memberId") + " " + user.getString("name") + " "
            + user.getString("mobileNumber") + " " + user.getString("language") + " " + user.getBoolean("unsubscribeEmail"));
        assertEquals("RalveNex Shop", ChannelStore.get().channel.get().getName());
        assertEquals(4, UserChatStore.get().sessions.values().size());
        assertState(FetchState.COMPLETE);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the activity content is expected to be a button added after boot that
        // opens ChatsActivity.
        content.getChildAt(0).performClick();
        assertEquals(ChatsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Finishing a page under live_commerce is expected to remove that button again.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.shop.example/m2/live_commerce/landing.php");
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void fetchLoungeStoresAnswerBeforeOnFinishThenCompletes() throws Exception {
        ChannelIO.boot(BootConfig.create("key").setMemberId("m7"));
        idle();
        LoungeAction.fetchLounge("ch1", UserStore.get().user.get().getString("id"),
            types -> finished.add(types + " " + UserChatStore.get().next.get() + " " + ChannelStore.get().channelFetchState.get()));
        // Checked straight after the call, so all three states must switch to LOADING
        // synchronously before any answer arrives.
        assertState(FetchState.LOADING);
        idle();

        assertEquals("[[image, video, file] 1717100000000 LOADING]", finished.toString());
        assertState(FetchState.COMPLETE);
        assertEquals("Shop Helper", SupportBotStore.get().supportBotEntry.get().getName());
    }

    @Test
    public void serverDownFailsWithoutOnFinish() throws Exception {
        // Nothing listens on port 1 of the loopback address, so every request made after this
        // fails.
        System.setProperty("channel.api.url", "http://127.0.0.1:1");
        LoungeAction.fetchLounge("ch1", "u1", types -> finished.add("called"));
        // The request is still marked running right after the call, so the failure arrives
        // asynchronously.
        assertTrue(Api.isRunning(ActionType.REQUEST_USER_CHATS));
        idle();

        assertFalse(Api.isRunning(ActionType.REQUEST_USER_CHATS));
        assertState(FetchState.FAILED);
        assertTrue(finished.isEmpty());
    }

    @Test
    public void nextPageReadAllWhileBoundAndUnbindDropsAnswer() throws Exception {
        ChannelIO.boot(BootConfig.create("key").setMemberId("m9"));
        idle();
        UserChatAction.fetchUserChats(UserChatStore.get().next.get());
        idle();
        Object owner = new Object();
        Api.readAll().call().bind(owner, BindAction.READ_CHATS);
        assertTrue(Binder.isRunning(owner, BindAction.READ_CHATS));
        // The leave callback is unbound at once, so its answer must be dropped and "left" never
        // recorded.
        Api.leaveUserChat(UserChatStore.get().sessions.values().iterator().next().getId()).call(v -> finished.add("left")).unbind();
        idle();
        // The extra sleep and second idle give a late leave answer time to arrive, so an empty
        // list is a real check.
        Thread.sleep(300);
        idle();

        // The READ_CHATS binding is expected to be released once readAll completes.
        assertFalse(Binder.isRunning(owner, BindAction.READ_CHATS));
        // After the second page the cursor is null, and six sessions are expected with a combined
        // unread count of zero after readAll.
        assertEquals(null, UserChatStore.get().next.get());
        assertEquals(6, UserChatStore.get().sessions.values().size());
        assertEquals(0, UserChatStore.get().sessions.values().stream().mapToInt(UserChat::getUnread).sum());
        assertTrue(finished.isEmpty());
    }
}
