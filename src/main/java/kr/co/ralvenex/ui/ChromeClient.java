/*
 * Forwards WebView load progress into the custom web view's progress LiveData and answers
 * file-chooser requests by launching a system picker. The picker's result comes back to the
 * activity under REQUEST_FILE.
 */
package kr.co.ralvenex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * page-load progress and the file chooser of the web view.
 */
public final class ChromeClient extends WebChromeClient
{
    public static final int REQUEST_FILE = 1000;

    private final RalveNexWebView webView;

    private final Context context;

    public ChromeClient(RalveNexWebView webView, Context context)
    {
        this.webView = webView;
        this.context = context;
    }

    @Override public void onProgressChanged(WebView view, int newProgress)
    {
        webView.getProgressEvent().setValue(newProgress);
    }

    @Override public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params)
    {
        // Stored first, so the activity result can hand the picked Uris back to the page.
        webView.setFilePathCallback(filePathCallback);
        // context must be an Activity for the launch below; openable content of any MIME type is
        // offered.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        ((Activity) context).startActivityForResult(Intent.createChooser(pick, null), REQUEST_FILE);
        // true tells WebView that the app took the request and will call the callback later.
        return true;
    }
}
