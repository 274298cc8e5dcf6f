package bridge;

import android.app.Activity;

import kr.co.ralvenex.ui.RalveNexWebView;

/**
 * the page's "Android" JavaScript interface; the pages call no method of it yet.
 */
public final class JavascriptBridge
{
    private final RalveNexWebView webView;

    private final Activity activity;

    public JavascriptBridge(RalveNexWebView webView, Activity activity)
    {
        this.webView = webView;
        this.activity = activity;
    }
}
