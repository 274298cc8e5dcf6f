/*
 * Bundles many unrelated callbacks into one class that implements several callback interfaces,
 * choosing the behaviour from the kind number fixed at construction. Each interface method
 * switches on kind, casts target to the type that handler expects and forwards the incoming value
 * to it. The same kind number means different things in different methods. Kind 3, for example,
 * appends text in accept but sets progress in call. The failure method c and the four-argument
 * call ignore kind entirely.
 */
package com.dordavel.channel.plugin.android.activity.base;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.SpannableStringBuilder;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import b7.ErrorReporter;

import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.activity.chat.ChatActivity;
import com.dordavel.channel.plugin.android.activity.chats.ChatsPresenter;
import com.dordavel.channel.plugin.android.activity.chats.enumerate.ChatsReadState;
import com.dordavel.channel.plugin.android.activity.lounge.LoungePresenter;
import com.dordavel.channel.plugin.android.activity.lounge.enumerate.PreviewState;
import com.dordavel.channel.plugin.android.activity.lounge.view.lounge_media.LoungeMediaErrorCardView;
import com.dordavel.channel.plugin.android.activity.photo_picker.PhotoPickerActivity;
import com.dordavel.channel.plugin.android.activity.settings.view.SettingsHeaderView;
import com.dordavel.channel.plugin.android.enumerate.ActionType;
import com.dordavel.channel.plugin.android.global.LifecycleController;
import com.dordavel.channel.plugin.android.manager.ChatVideoManager;
import com.dordavel.channel.plugin.android.model.rest.Button;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.util.RxUtils;
import com.dordavel.channel.plugin.android.view.layout.WatchedEditText;
import com.dordavel.channel.plugin.android.view.popup.BasePopupView;
import com.dordavel.channel.plugin.android.view.toggle.CHToggleView;
import com.dordavel.channel.plugin.android.view.video_player.AttachmentVideoPlayerView;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action4;

import databinding.ActivityMainBinding;

import event.NavigationEvent;

import i5.d_2;

import io.channel.plugin.android.model.api.Channel;

import java.util.List;

import kr.co.ralvenex.ui.RalveNexWebView;
import kr.co.ralvenex.ui.MainActivity;
import kr.co.ralvenex.ui.SplashActivity;


public final class ActionRouter implements Action1, Action4, Function, Consumer, Observer, d_2 {

    /**
     * Receiver for every callback; its runtime type must match the cast made for the current kind
     * in the method that fires, otherwise a ClassCastException is thrown at dispatch time.
     */
    public final Object target;
    /**
     * Selects the handler in each switch; a value no case matches falls to that method's default
     * branch instead of failing.
     */
    public final int kind;

    /**
     * live data observer
     */
    @Override
    public void onChanged(Object obj) {
        // Kind 5 drives the web view from navigation events; every other kind treats the value as
        // a push token for the main activity.
        switch (kind) {
            case 5: {
                NavigationEvent navigation = (NavigationEvent) obj;
                RalveNexWebView webView = (RalveNexWebView) target;
                Intrinsics.checkNotNullParameter(webView, "this$0");
                // Navigation types are counted from 1, so subtracting one maps type 1 to back, 2
                // to forward, 3 to reload and 4 to loading a URL; any other type does nothing.
                int i = navigation.type - 1;
                if (i == 0) {
                    webView.goBack();
                } else if (i == 1) {
                    webView.goForward();
                } else if (i == 2) {
                    webView.reload();
                } else if (i == 3) {
                    BaseBundle bundle = navigation.extras;
                    // String.valueOf turns a missing bundle or a missing extra into the text
                    // "null", so loadUrl is still called, with that text, rather than being
                    // skipped.
                    String url = String.valueOf(bundle != null ? bundle.get("extra_url") : null);
                    webView.loadUrl(url);
                }
                return;
            }
            default: {
                // The observed value is taken as a push token string and handed to the web view
                // held by the activity's binding.
                String token = (String) obj;
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityMainBinding binding = activity.binding;
                // A null binding throws UninitializedPropertyAccessException.
                if (binding != null) {
                    binding.webview.setPushToken(token);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    // The Kotlin helper always throws, so this statement is never reached; it only
                    // ends the branch for Java's flow analysis.
                    throw null;
                }
                return;
            }
        }
    }

    /**
     * Nothing checks that target suits kind; a mismatch shows up only when a callback fires.
     */
    public ActionRouter(final Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * stream consumer - accept
     */
    @Override
    public void accept(Object object) {
        // Kind 3 appends the incoming spannable to the target builder; every other kind treats the
        // target as a popup and the value as the selected button.
        switch (kind) {
            case 3:
                ((SpannableStringBuilder) target).append((SpannableStringBuilder)object);
                break;
            default:
                BasePopupView.onButtonSelected((BasePopupView) target, (Button) object);
        }
    }

    /**
     * stream function - apply
     */
    @Override
    public Object apply(Object object) {
        // Kind 1 resolves a string through the video manager; all other kinds look up the country
        // calling code for a region string, and the int result is boxed to Integer as the returned
        // Object.
        switch (kind) {
            case 1:
                return ChatVideoManager.resolve((ChatVideoManager) target, (String) object);
        }
        return ((PhoneNumberUtil) target).getCountryCodeForRegion((String) object);
    }

    /**
     * task failure
     */
    @Override
    public void c(Exception exc) {
        // Whatever kind is set, the target must be the splash activity: the exception is reported,
        // the main activity opens at a fixed start page, and finishing the splash keeps it out of
        // the back stack.
        SplashActivity splashActivity = (SplashActivity) target;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullParameter(exc, "e");
        ErrorReporter.getInstance().report(exc);
        Intent intent = MainActivity.IntentBuilder.createIntent(splashActivity, "https://www.shop.example/m2/index.php");
        splashActivity.startActivity(intent);
        splashActivity.finish();
    }

    /**
     * rx - call
     */
    @Override
    public void call(Object object) {
        // Kinds 0 through 12 each route to their own handler; any other value, including
        // negatives, goes to the video player's timer tick, so its value must be a Long.
        switch (kind) {
            case 0:
                ((BaseActivity) target).handleBaseActions((ActionType) object);
                break;
            case 1:
                GlobalNavigation.onChannelUpdated((GlobalNavigation) target, (Channel) object);
                break;
            case 2:
                ChatActivity.onFlagChanged((ChatActivity) target, (Boolean) object);
                break;
            case 3:
                ((ProgressBar) target).setProgress((Integer) object);
                break;
            case 4:
                ChatsPresenter.onChatsReadStateChange((ChatsPresenter) target, (ChatsReadState) object);
                break;
            case 5:
                LoungePresenter.onPreviewStateChanged((LoungePresenter) target, (PreviewState) object);
                break;
            case 6:
                LoungeMediaErrorCardView.onLanguageChanged((LoungeMediaErrorCardView) target, (Language) object);
                break;
            case 7:
                PhotoPickerActivity.onFlagChanged((PhotoPickerActivity) target, (Boolean) object);
                break;
            case 8:
                SettingsHeaderView.onChannelUpdated((SettingsHeaderView) target, (Channel) object);
                break;
            case 9:
                LifecycleController.onTimerTick((LifecycleController) target, (Long) object);
                break;
            case 10:
                // Here the target is itself an Action0, passed with the Long tick to the helper
                // that invokes it.
                RxUtils.invokeAction((Action0) target, (Long) object);
                break;
            case 11:
                WatchedEditText.onLanguageChanged((WatchedEditText) target, (Language) object);
                break;
            case 12:
                CHToggleView.onLanguageChanged((CHToggleView) target, (Language) object);
                break;
            default:
                AttachmentVideoPlayerView.onTimerTick((AttachmentVideoPlayerView) target, (Long) object);
        }
    }

    /**
     * rx - call
     */
    @Override
    public void call(Object object, Object object2, Object object3, Object object4) {
        // Forwards the list and the three integers to the chats presenter whatever kind is set, so
        // the target must be a ChatsPresenter.
        ChatsPresenter.onChatsChange((ChatsPresenter) target, (List) object, (Integer) object2, (Integer) object3, (Integer) object4);
    }
}
