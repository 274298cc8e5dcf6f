/*
 * Tests the crash reporter singleton against a local report server. Before each test the private
 * initialized flag is cleared by reflection so init binds the reporter to this test's Application;
 * the server is stopped afterward. Reports are posted in the background and awaited either by
 * polling the server's queue or with awaitPosts. A report that cannot be sent, because there is no
 * network or the post fails, is expected to be saved to crash_info.xml, and the next reportCrash
 * call sends that saved file and removes it.
 */
package com.kakao.ad.report;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
    private static final String FILE = "crash_info.xml";
    private final CrashReporter reporter = CrashReporter.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();
    private final CrashFileStore store = new CrashFileStore(app);
    private ReportServer server;

    @Before
    public void setUp() throws Exception {
        // one reporter per sandbox: init it for this test's app
        var initialized = CrashReporter.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // Without this reset a later init would be skipped and the reporter would keep the
        // Application from an earlier test.
        initialized.setBoolean(reporter, false);
        reporter.init(app);
        server = ReportServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ReportData report(String service) {
        var report = new ReportData();
        report.put(ReportField.SERVICE, service);
        report.put(ReportField.REFERER, "https://www.shop.example");
        return report;
    }

    // posts run in order on AsyncTask's serial executor
    private static void awaitPosts() throws Exception {
        var done = new CountDownLatch(1);
        // A marker task queued behind the posts runs only after they have finished, so the latch
        // proves they are done.
        AsyncTask.execute(done::countDown);
        assertTrue(done.await(10, SECONDS));
    }

    @Test
    public void initOncePostsAndSendsTheSaved() throws Exception {
        var session = reporter.getSession();
        // A second init must keep the existing session.
        reporter.init(app);
        assertSame(session, reporter.getSession());
        // A null report with nothing saved is expected to post nothing, so the first post received
        // is the "shop" report.
        reporter.reportCrash(null);
        reporter.reportCrash(report("shop"));
        var post = server.posts.poll(10, SECONDS);
        // Only the service travels as a form field; the referer arrives separately on the post.
        assertEquals(Map.of("service", "shop"), post.fields);
        assertEquals("https://www.shop.example", post.referer);

        store.save(report("saved"), FILE);
        reporter.reportCrash(null);
        // The saved file is removed as soon as its send starts, before the post arrives.
        assertNull(store.load(FILE));
        assertEquals("saved", server.posts.poll(10, SECONDS).fields.get("service"));
        awaitPosts();
        assertNull(store.load(FILE));
    }

    @Test
    public void savesWhenOfflineOrThePostFails() throws Exception {
        var cm = app.getSystemService(ConnectivityManager.class);
        var online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, a report whose service is null is not saved; one with a service
        // is saved unchanged.
        reporter.reportCrash(report(null));
        assertNull(store.load(FILE));
        reporter.reportCrash(report("offline"));
        assertEquals(report("offline"), store.load(FILE));

        shadowOf(cm).setActiveNetworkInfo(online);
        server.stop();
        // Back online but with the server stopped, the failed post must still end with the report
        // saved.
        reporter.reportCrash(report("failed"));
        awaitPosts();
        assertEquals(report("failed"), store.load(FILE));
    }

    @Test
    public void stopUnregistersReceivers() {
        var receiver = new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { }
        };
        ReceiverRegistry.getInstance().register(app, receiver, new IntentFilter("report"));
        reporter.stop();
        // Stopping the reporter must unregister receivers added through ReceiverRegistry.
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }
}
