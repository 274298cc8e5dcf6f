/*
 * Exercises the splash and main screens under Robolectric by calling by hand the callbacks a real
 * WebView would fire, then checking loads, history calls, started intents and views. launch builds
 * MainActivity with a start URL and caches its WebView, shadow and WebViewClient in the fields the
 * tests read, so each test calls it first. Errors the app reports collect in the reporter's list,
 * which is static and shared across tests. Tests read the newest entry through lastReport, or
 * clear the list before counting.
 */
package kr.co.ralvenex.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.webkit.*;

import b7.ErrorReporter;

import databinding.*;

import java.lang.reflect.*;
import java.net.URISyntaxException;
import java.util.List;

import kr.co.ralvenex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
    static final String SHOP = "https://www.shop.example/m2/", START = SHOP + "index.php";
    final List<Throwable> reports = ErrorReporter.getInstance().reports;
    MainActivity main;
    RalveNexWebView web;
    ShadowWebView page;
    WebViewClient client;

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Throws IndexOutOfBoundsException if nothing has been reported yet.
     */
    Throwable lastReport() { return reports.get(reports.size() - 1); }

    void launch(String url)
    {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("extra_url", url)).setup().get();
        idle();
        web = main.binding.webview;
        page = shadowOf(web);
        client = page.getWebViewClient();
    }

    /**
     * Returns the URL extra that the splash screen passes on for a launch data URI, or for no data
     * when data is null. It sleeps 500 ms past SPLASH_DELAY_MS and then idles, so the delayed
     * start has run.
     */
    String splash(String data) throws Exception
    {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(null, data == null ? null : Uri.parse(data))).setup().get();
        Thread.sleep(SplashActivity.SPLASH_DELAY_MS + 500);
        idle();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getStringExtra("extra_url");
    }

    @Test public void splashOpens() throws Exception
    {
        // The URL-encoded link parameter becomes the start URL. No data, or a link without that
        // parameter, falls back to START, and the missing parameter is reported as an
        // IllegalArgumentException.
        assertEquals(SHOP + "goods.php", splash("https://shop.page.link/?link=" + Uri.encode(SHOP + "goods.php")));
        assertEquals(START, splash(null));
        assertEquals(START, splash("https://shop.page.link/unreadable"));
        assertTrue(lastReport() instanceof IllegalArgumentException);
    }

    @Test public void mainPageLoad()
    {
        launch(SHOP + "goods.php");
        assertEquals(SHOP + "goods.php", page.getLastLoadedUrl());
        assertTrue(page.getLastAdditionalHttpHeaders().containsKey("authorized-fcm-token"));
        assertNotNull(page.getJavascriptInterface("Android"));
        page.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, main.binding.progress.getVisibility());
        page.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, main.binding.progress.getVisibility());
        // A new intent reuses this activity and loads its URL into the same WebView.
        main.onNewIntent(MainActivity.IntentBuilder.createIntent(main, START));
        assertEquals(START, page.getLastLoadedUrl());
    }

    @Test public void webControlsAndBack()
    {
        launch(null);
        ViewWebControlBinding controls = main.binding.webControl;
        assertFalse(controls.back.isEnabled());
        // Two history entries and a page-finished callback turn the back control on; idle runs any
        // update posted to the looper.
        page.pushEntryToHistory(START);
        page.pushEntryToHistory(SHOP);
        client.onPageFinished(web, SHOP);
        idle();
        assertTrue(controls.back.isEnabled());
        // After back and forward the history is at SHOP again. The first onBackPressed therefore
        // makes the second goBack call, and the second, with nothing behind, finishes the
        // activity.
        controls.back.performClick();
        controls.forward.performClick();
        controls.reload.performClick();
        assertEquals(1, page.getGoForwardInvocations());
        assertEquals(1, page.getReloadInvocations());
        main.onBackPressed();
        assertEquals(2, page.getGoBackInvocations());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test public void redirectUrl()
    {
        launch(null);
        // intent: URLs are started as browsable activities. The login page and tel: are consumed
        // by the app (true), while other shop pages are left to the WebView (false).
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://s#Intent;scheme=z;end"));
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(client.shouldOverrideUrlLoading(web, SHOP + "mem/login.php"));
        assertEquals(SHOP + "mem/login.php", page.getLastLoadedUrl());
        assertFalse(client.shouldOverrideUrlLoading(web, SHOP + "goods.php"));
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:0212345678"));
        // This intent URL fails to parse, so the URISyntaxException is reported and the URL is
        // left to the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, "intent://x#Intent;package=p"));
        assertTrue(lastReport() instanceof URISyntaxException);
        shadowOf(main.getApplication()).checkActivities(true);
        Uri store = Uri.parse("market://details?id=p.q");
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), new ResolveInfo());
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://x#Intent;scheme=pay;package=p.q;end"));
        assertEquals(store, shadowOf(main).getNextStartedActivity().getData());
    }

    @Test public void pageFinished() throws Exception
    {
        launch(null);
        ViewGroup content = main.findViewById(android.R.id.content);
        // Before any user_id cookie, the live-commerce landing page adds no view to content and
        // leaves memberId out of the boot config.
        client.onPageFinished(web, SHOP + "live_commerce/landing.php");
        assertEquals(1, content.getChildCount());
        assertFalse(web.getBootConfig().toJson().has("memberId"));
        CookieManager.getInstance().setCookie(START, "user_id=bS0xNw%3D%3D"); // Base64, URL-encoded
        CookieManager.getInstance().setCookie(START, "user_name=7ZmN6ri464%2BZ");
        // With the cookies set, finishing the start page adds a second view to content (the
        // channel button that Start clicks) and fills memberId and name from the cookies.
        client.onPageFinished(web, START);
        assertEquals(2, content.getChildCount());
        assertEquals("m-17", web.getBootConfig().toJson().getString("memberId"));
        assertEquals("홍길동", web.getBootConfig().toJson().getString("name"));
        // An empty user_id only has to pass without throwing; nothing is asserted after it.
        CookieManager.getInstance().setCookie(START, "user_id=");
        client.onPageFinished(web, START);
    }

    @Test public void loadErrors() throws Exception
    {
        launch(null);
        // Cleared so that the final count of 3 covers just this test's three load errors.
        reports.clear();
        // A timeout reloads the failed URL, through either the old or the request-based callback.
        // A host lookup failure (-2) loads the bundled error page instead, with the code and
        // description as query parameters.
        client.onReceivedError(web, WebViewClient.ERROR_TIMEOUT, "timeout", START);
        assertEquals(START, page.getLastLoadedUrl());
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "no host"; }
        };
        // The proxy request answers getUrl with START and every other call with false, so only
        // getUrl and boolean getters such as isForMainFrame may be called on it.
        client.onReceivedError(web, (WebResourceRequest) proxy("WebResourceRequest", (o, m, a) -> m.getName().equals("getUrl") ? Uri.parse(START) : false), error);
        assertEquals(START, page.getLastLoadedUrl());
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", START);
        assertEquals("file:///android_asset/error/error.html?errorCode=-2&errorDescription=no host", page.getLastLoadedUrl());
        assertEquals(3, reports.size());
    }

    static Object proxy(String type, InvocationHandler handler) throws Exception
    {
        // Types are looked up by name, so ones missing from the public SDK, such as
        // WebViewFactoryProvider, can be proxied. Nested types take a $.
        return Proxy.newProxyInstance(WebView.class.getClassLoader(), new Class<?>[] {Class.forName("android.webkit." + type)}, handler);
    }

    @Test public void fileUpload() throws Exception
    {
        launch(null);
        // The one-slot array lets the lambda store the result; it starts as an empty array, so a
        // null delivery shows.
        Uri[][] got = {{}};
        page.getWebChromeClient().onShowFileChooser(web, uris -> got[0] = uris, null);
        assertEquals(1000, shadowOf(main).getNextStartedActivityForResult().requestCode);
        Intent result = new Intent(null, Uri.parse("content://f"));
        // a WebView provider (the host has none)
        Object statics = proxy("WebViewFactoryProvider$Statics", (o, m, a) -> a[1] == null ? null : new Uri[] {((Intent) a[1]).getData()});
        // FileChooserParams.parseResult goes through the factory provider's statics. This proxy
        // turns a null intent (a[1]) into null and any other intent into an array of its data.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", proxy("WebViewFactoryProvider", (o, m, a) -> statics));
        main.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertNull(got[0]);
        main.onActivityResult(1000, Activity.RESULT_OK, result);
        // Cleared again so later tests in the same JVM do not see the proxy provider.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", null);
        assertArrayEquals(new Uri[] {result.getData()}, got[0]);
    }

    @Test public void dataBinding()
    {
        launch(null);
        assertTrue(main.binding.webControl instanceof ViewWebControlBindingImpl);
        View wrong = new View(main);
        // The tag names the view_web_control layout, not activity_main, so the generated mapper
        // rejects the view.
        wrong.setTag("layout/view_web_control_0");
        assertThrows(IllegalArgumentException.class,
                () -> new kr.co.ralvenex.DataBinderMapperImpl().getDataBinder(null, wrong, R.layout.activity_main));
    }
}
