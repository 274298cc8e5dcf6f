/*
 * Robolectric tests that the application's startup wires its services, that push messages become
 * notifications opening MainActivity with a URL, and that the in-app update flow reacts to
 * results. push runs the messaging service with an intent and returns every notification posted so
 * far in the test, so later pushes are read by index. launch builds MainActivity and drains the
 * main looper. Update results are checked through toasts and the error reporter's list of reports.
 */
package kr.co.ralvenex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import b7.ErrorReporter;

import com.dordavel.channel.plugin.android.ChannelIO;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.kakao.ad.tracker.KakaoAdTracker;

import java.util.List;

import kr.co.ralvenex.service.CMFirebaseMessagingService;
import kr.co.ralvenex.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.AppPreferences;
import push.PushInitializer;
import push.PushNotifier;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest
{
    /**
     * Page opened when a push carries no redirectTo.
     */
    static final String START = "https://www.shop.example/m2/index.php";
    final CMApplication app = (CMApplication) RuntimeEnvironment.getApplication();

    List<Notification> push(Intent intent)
    {
        Robolectric.buildService(CMFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        // The list holds every notification posted in this test, not only the latest.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    String urlOf(Notification n)
    {
        // The tap intent must target MainActivity and carry the page to open in extra_url.
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getStringExtra("extra_url");
    }

    MainActivity launch()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test public void appStartInitialisesEachService()
    {
        assertSame(app, ChannelIO.getApplication());
        AppPreferences.tokenDelegate.getValue().set("t");
        // Setting the token through the delegate must store it under push_token in the default
        // preferences file.
        assertEquals("t", app.getSharedPreferences("kr.co.ralvenex.default", 0).getString("push_token", null));
        assertSame(app, PushNotifier.context);
        assertNotNull(PushNotifier.manager);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(PushInitializer.CHANNEL_ID));
        assertEquals(app.getString(R.string.kakao_ad_track_id), KakaoAdTracker.trackId);
        assertSame(app, y2.p_2.b);
        assertSame(app, z2.o_2.a);
    }

    @Test public void dataMessageOpensItsUrl()
    {
        // A data message uses title and content for the text and redirectTo for the page.
        Notification n = push(new Intent().putExtra("type", "1").putExtra("title", "Sale")
                .putExtra("content", "Today").putExtra("redirectTo", "https://www.shop.example/sale")).get(0);
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Today", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("https://www.shop.example/sale", urlOf(n));
    }

    @Test public void notificationMessageAndMissingRedirectOpenStartPage()
    {
        Notification n = push(new Intent().putExtra("notification.title", "Hi").putExtra("notification.body", "B")).get(0);
        assertEquals("B", n.extras.getString(Notification.EXTRA_TEXT));
        // A notification message without redirectTo opens the start page; the second push is read
        // at index 1 because notifications accumulate.
        assertEquals(START, urlOf(n));
        assertEquals(START, urlOf(push(new Intent().putExtra("title", "T")).get(1)));
    }

    @Test public void emptyDataWithoutNotificationPostsNothing()
    {
        assertTrue(push(new Intent()).isEmpty());
    }

    @Test public void newTokenIsSentOnNextPageLoad()
    {
        // A new token is expected to reach the web view as the authorized-fcm-token header on the
        // next page load.
        push(new Intent(FirebaseMessagingService.NEW_TOKEN).putExtra("token", "tok"));
        WebView webView = (WebView) launch().getWebView();
        assertEquals("tok", shadowOf(webView).getLastAdditionalHttpHeaders().get("authorized-fcm-token"));
    }

    @Test public void updateFlowStartsOnlyWhenOffered()
    {
        assertNull(shadowOf(launch()).getNextStartedActivityForResult());
        l6.b_2.offerUpdate();
        // Once an update is offered, launching starts the update flow with request code 9000.
        assertEquals(9000, shadowOf(launch()).getNextStartedActivityForResult().requestCode);
    }

    @Test public void updateResultsShowToastsAndReportFailures()
    {
        MainActivity activity = launch();
        List<Throwable> reports = ErrorReporter.getInstance().reports;
        int before = reports.size();
        activity.onActivityResult(9000, Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.toast_updated), ShadowToast.getTextOfLatestToast());
        // A successful update shows a toast and reports nothing.
        assertEquals(before, reports.size());
        activity.onActivityResult(9000, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.toast_cancelled), ShadowToast.getTextOfLatestToast());
        assertTrue(reports.get(before).getMessage().contains("cancelled"));
        // Result code 1 is neither OK nor CANCELED and falls into the failure branch: a failed
        // toast and a report whose message contains "failed".
        activity.onActivityResult(9000, 1, null);
        assertEquals(app.getString(R.string.toast_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(reports.get(before + 1).getMessage().contains("failed"));
    }
}
