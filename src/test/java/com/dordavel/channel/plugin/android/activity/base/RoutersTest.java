/*
 * Tests adapters that take a target object and an integer code and, when called, treat the target
 * as the type the code selects. A mismatched pair, such as a video player under code 7, is
 * expected to throw ClassCastException instead of being ignored. Each test feeds recorded
 * arguments into the shared got list, or into views and a LoungePresenter whose view also writes
 * to got, and compares the result with an expected list. Links that adapters open are read back
 * from the data of the next activity started on the unstarted Activity a.
 */
package com.dordavel.channel.plugin.android.activity.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import action.adapter.*;

import android.app.Activity;
import android.view.View;

import com.dordavel.channel.plugin.android.activity.base.navigation.*;
import com.dordavel.channel.plugin.android.activity.chats.ChatsReadAllCallback;
import com.dordavel.channel.plugin.android.activity.lounge.LoungePresenter;
import com.dordavel.channel.plugin.android.activity.lounge.contract.LoungeContract;
import com.dordavel.channel.plugin.android.activity.lounge.enumerate.PreviewState;
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener;
import com.dordavel.channel.plugin.android.activity.lounge.view.lounge_media.LoungeMediaErrorCardView;
import com.dordavel.channel.plugin.android.activity.photo_picker.PhotoPickerActivity;
import com.dordavel.channel.plugin.android.enumerate.*;
import com.dordavel.channel.plugin.android.model.entity.Contact;
import com.dordavel.channel.plugin.android.model.rest.*;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.IconButtonBottomSheetDialog;
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.listener.OnIconButtonClickListener;
import com.dordavel.channel.plugin.android.view.media_thumbnail.MediaThumbnailView;
import com.dordavel.channel.plugin.android.view.popup.BasePopupView;
import com.dordavel.channel.plugin.android.view.video_player.AttachmentVideoPlayerView;

import io.channel.plugin.android.model.api.Channel;

import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.functions.*;

@RunWith(RobolectricTestRunner.class)
public class RoutersTest {
    /**
     * Built but not set up, so it only serves as a context and as the place where started
     * activities are recorded.
     */
    final Activity a = Robolectric.buildActivity(Activity.class).get();
    final List<Object> got = new ArrayList<>();
    final Action1<Object> rec = got::add;
    /**
     * kim has a name while anon's name is null, which lets the tests check how adapters treat a
     * missing name.
     */
    final User kim = new User("u", "Kim", 2), anon = new User("v", null, 0);
    /**
     * The presenter's view records every preview and fetch state it receives into got, so
     * presenter-targeted adapters can be checked through that list.
     */
    final LoungePresenter lounge = new LoungePresenter(new LoungeContract.View() {
        public void setPreviewState(PreviewState s) { got.add(s); }
        public void setFetchState(FetchState s) { got.add(s); }
    });

    /**
     * Opening a link shows up as the data string of the next intent started from a.
     */
    String opened() {
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    @Test
    public void actionRouter() {
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class).setup().get();
        // Code 7 with a photo picker and false is expected to hide the picker's content view.
        new ActionRouter(picker, 7).call(false);
        assertEquals(View.GONE, shadowOf(picker).getContentView().getVisibility());
        LoungeMediaErrorCardView card = new LoungeMediaErrorCardView(a, null);
        new ActionRouter(card, 6).call(Language.KOREAN);
        assertTrue(card.getText().toString().startsWith("미디어"));
        // Code 10 runs a plain Action0 and drops the Long argument.
        new ActionRouter((Action0) () -> got.add(1), 10).call(3L);
        new ActionRouter(lounge, 5).call(PreviewState.SHOWN);
        assertEquals(List.of(1, PreviewState.SHOWN), got);
        AttachmentVideoPlayerView player = new AttachmentVideoPlayerView(a, null);
        // Code 99 formats the argument as minutes and seconds: 65 becomes 1 minute and 5 seconds,
        // shown as "1:05".
        new ActionRouter(player, 99).call(65L);
        assertEquals("1:05", player.getText().toString());
        new ActionRouter(new BasePopupView(a, null), 0).accept(new Button("b:"));
        assertEquals("b:", opened());
        // The same code 7 that worked on the picker throws on a video player, so the code alone
        // decides the cast.
        assertThrows(ClassCastException.class, () -> new ActionRouter(player, 7).call(true));
    }

    @Test
    public void clickListener() {
        MediaThumbnailView thumb = new MediaThumbnailView(a, null);
        thumb.url = "m:";
        // Code 9 opens the thumbnail's url field; code -1 hides the popup instead.
        new GlobalNavigationClickListener(thumb, 9).onClick(thumb);
        assertEquals(thumb.url, opened());
        BasePopupView popup = new BasePopupView(a, null);
        new GlobalNavigationClickListener(popup, -1).onClick(popup);
        assertEquals(View.GONE, popup.getVisibility());
        assertThrows(ClassCastException.class, () -> new GlobalNavigationClickListener(popup, 6).onClick(popup));
    }

    @Test
    public void buttonListener() {
        Contact contact = new Contact(null);
        // Code 5 hands the contact to the integration listener and ignores the clicked view, which
        // may be null.
        new GlobalNavigationButtonListener(5, contact, (OnIntegrationClickListener) got::add).onClick(null);
        IconButtonBottomSheetDialog dialog = new IconButtonBottomSheetDialog(a);
        dialog.show();
        View icon = new View(a);
        icon.setId(7);
        // Code 7 passes the clicked view's id, 7 here, to the listener and dismisses the dialog.
        new GlobalNavigationButtonListener(7, dialog, (OnIconButtonClickListener) got::add).onClick(icon);
        assertEquals(List.of(contact, 7), got);
        assertFalse(dialog.isShowing());
        assertThrows(ClassCastException.class, () -> new GlobalNavigationButtonListener(6, contact, null).onClick(null));
    }

    @Test
    public void callbacks() {
        new ChatsReadAllCallback(lounge, 1).call();
        assertEquals(List.of(FetchState.COMPLETE), got);
        assertThrows(ClassCastException.class, () -> new ChatsReadAllCallback(lounge, 0).call());
        // Even a null target with code 0 is expected to end in ClassCastException and not some
        // other error.
        assertThrows(ClassCastException.class, () -> new GlobalNavigationCallback(null, 0).call("x"));
    }

    @Test
    public void selectors() {
        // Code 2 records true for (true, true) and false for (true, false).
        new SelectorActionAdapter(rec, 2).call(true, true);
        new SelectorActionAdapter(rec, 2).call(true, false);
        Action0 run = () -> got.add("run");
        // Code 3 runs the action for CONNECTED only, so these two calls add a single "run".
        new SelectorActionAdapter(run, 3).call(SocketStatus.CONNECTED, Language.KOREAN);
        new SelectorActionAdapter(run, 3).call(SocketStatus.DISCONNECTED, Language.KOREAN);
        Action3<Object, Object, Object> rec3 = (x, y, name) -> got.add(name);
        Channel ch = new Channel(new JSONObject());
        Message m = new Message("u");
        // Code 0 passes the user's name as the third argument, and the empty string when the name
        // is null.
        new SelectorActionAdapter(rec3, 0).call(ch, m, kim);
        new SelectorActionAdapter(rec3, 0).call(ch, m, anon);
        // Code 1 maps the ids through the name map and drops ids with no entry: ["a", "b"] with
        // {a: Ann} gives ["Ann"].
        new SelectorActionAdapter((Action2<Object, Object>) (list, c) -> got.add(list), 1).call(Map.of("a", "Ann"), List.of("a", "b"), ch);
        // False yields the message itself and true yields null.
        new ChannelSelectorAction(rec).call(m, false);
        new ChannelSelectorAction(rec).call(m, true);
        Contact c = new Contact("x:");
        // Contacts with a null value are left out, and a null channel yields an empty list.
        new MessengerCallAction(a, rec).call(ch, List.of(c, new Contact(null)), null);
        new MessengerCallAction(a, rec).call(null, List.of(c), null);
        assertEquals(Arrays.asList(true, false, "run", "Kim", "", List.of("Ann"), m, null, List.of(c), List.of()), got);
        assertThrows(ClassCastException.class, () -> new SelectorActionAdapter(run, 2).call(true, true));
        assertThrows(ClassCastException.class, () -> new ChannelSelectorAction(rec).call(kim, true));
        assertThrows(ClassCastException.class, () -> new MessengerCallAction(a, rec).call(m, null, null));
    }

    @Test
    public void userAdapters() {
        // Switch code 0 turns null into false, code 1 passes the boolean through, and code 2 turns
        // a user into true.
        new SwitchAction1(0, rec).call(null);
        new SwitchAction1(1, rec).call(true);
        new SwitchAction1(2, rec).call(kim);
        Boolean[] flag = {null};
        // The one-element array is shared by both instances; a second call with the same user adds
        // nothing, so code 0 adds a single true.
        new UserSelectorAction(flag, rec, 0).call(kim);
        new UserSelectorAction(flag, rec, 0).call(kim);
        Boolean[] named = {null};
        // Under code 1 anon adds nothing, kim adds "Kim" once, and the repeated kim adds nothing.
        new UserSelectorAction(named, rec, 1).call(anon);
        new UserSelectorAction(named, rec, 1).call(kim);
        new UserSelectorAction(named, rec, 1).call(kim);
        assertEquals(Arrays.asList(false, true, true, true, "Kim"), got);
        // Code 0 looks the text up as a key and falls back to the key itself when the map has no
        // entry.
        assertEquals("Hi", new TranslationFunction("hi", 0).apply(Map.of("hi", "Hi")));
        assertEquals("bye", new TranslationFunction("bye", 0).apply(Map.of()));
        // Code 1 replaces ${name} with the user's name, or with nothing when the name is null.
        assertEquals("Hi Kim!", new TranslationFunction("Hi ${name}!", 1).apply(kim));
        assertEquals("Hi !", new TranslationFunction("Hi ${name}!", 1).apply(anon));
        assertThrows(ClassCastException.class, () -> new TranslationFunction("x", 1).apply(Map.of()));
        assertThrows(ClassCastException.class, () -> new SwitchAction1(2, rec).call("x"));
        assertThrows(ClassCastException.class, () -> new UserSelectorAction(flag, rec, 0).call("x"));
    }
}
