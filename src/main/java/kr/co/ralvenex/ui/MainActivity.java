/*
 * Hosts the shop web view and drives it from a view model. onCreate starts an app-update check,
 * then calls handleIntent to create the view model and post a navigation event for the launch URL.
 * Only then does it bind the layout, because binding.setViewModel needs that view model. It then
 * wires the progress and page observers, the action router, the web router and a JavaScript
 * bridge. onActivityResult returns file-chooser results to the web view and reports the update
 * flow's outcome.
 */
package kr.co.ralvenex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import b7.ErrorReporter;

import bridge.JavascriptBridge;

import com.dordavel.channel.plugin.android.activity.base.ActionRouter;

import databinding.ActivityMainBinding;

import event.NavigationEvent;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;

import kotlin.Pair;

import kr.co.ralvenex.R;
import kr.co.ralvenex.ui.viewmodel.MainViewModel;

import l6.s;

import observer.MainActivityObserver;

import router.MainRouter;

import u6.g_2;
import u6.j_2;
import u6.k_2;

/**
 * main activity.
 */
public final class MainActivity extends AppCompatActivity
{
    public static final int UNSET_CODE = 0;

    /**
     * Request code matched in onActivityResult to recognise the in-app update flow's result.
     */
    static final int REQUEST_UPDATE = 9000;

    /**
     * Views keyed by their id, filled lazily by getWebView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /* observer */
    public MainViewModel viewModel;

    /* ui */
    public ActivityMainBinding binding;

    /**
     * Returns the cached view or looks it up and caches it; when the lookup finds nothing it
     * returns null without caching, so a later call tries again.
     */
    public final View getWebView()
    {
        Integer key = R.id.webview;
        Object result = viewCache.get(key);
        if (result == null)
        {
            View view = findViewById(R.id.webview);
            if (view != null)
            {
                viewCache.put(key, view);
                result = view;
            }
            else
            {
                return null;
            }
        }
        return (View) result;
    }

    @Override public final void onBackPressed()
    {
        // Back steps through web history first and closes the activity only when there is none.
        RalveNexWebView webView = binding.webview;
        if (webView.canGoBack()) { webView.goBack(); }
        else { super.onBackPressed(); }
    }

    @Override public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Posts a fresh navigation event for the URL carried in the new intent.
        handleIntent(intent);
    }

    @Override public final void onResume()
    {
        super.onResume();
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // file upload
        if (requestCode == ChromeClient.REQUEST_FILE)
        {
            ValueCallback filePathCallback = binding.webview.getFilePathCallback();
            if (filePathCallback != null)
            {
                // parseResult converts the chooser's result code and data into the URI array the
                // page is waiting for.
                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            }
        }

        // in-app update
        if (requestCode == REQUEST_UPDATE)
        {
            Context context = getBaseContext();

            // RESULT_OK shows a success toast, cancel and code 1 are logged and reported, and any
            // other code does nothing.
            switch (resultCode)
            {
            case Activity.RESULT_OK:
                Toast.makeText(context, R.string.toast_updated, Toast.LENGTH_SHORT).show();
                break;

            case Activity.RESULT_CANCELED:
                log.Logger.info("Update flow cancelled! Result code: " + resultCode);
                ErrorReporter.getInstance().report(new IllegalAccessException("Update flow cancelled! Result code: " + resultCode));
                Toast.makeText(context, R.string.toast_cancelled, Toast.LENGTH_SHORT).show();
                break;

            // update failed
            case 1:
                log.Logger.info("Update flow failed! Result code: " + resultCode);
                ErrorReporter.getInstance().report(new IllegalAccessException("Update flow failed! Result code: " + resultCode));
                Toast.makeText(context, R.string.toast_failed, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // in-application updates
        // Creates instance of the manager.
        Context context = getBaseContext();
        s updateComponent;
        // Builds the shared update component once under the class lock; later calls reuse
        // l6.r_2.a.
        synchronized (l6.r_2.class)
        {
            if (l6.r_2.a == null)
            {
                b1.s componentBuilder = new b1.s();
                Context applicationContext = context.getApplicationContext();
                // Falls back to the base context when no application context is available.
                Context moduleContext = applicationContext != null ? applicationContext : context;
                l6.h_2 contextModule = new l6.h_2(moduleContext, 0);
                componentBuilder.b = contextModule;
                l6.r_2.a = new s(contextModule);
            }
            updateComponent = l6.r_2.a;
        }
        l6.b_2 appUpdateHandle = updateComponent.c.a();

        // Returns a task that you use to check for an update.
        k_2 appUpdateInfo = appUpdateHandle.a();

        // Registers the success listener on the update info task.
        UpdateInfoListener updateListener = new UpdateInfoListener(this, appUpdateHandle);
        j_2 executor = u6.c.a;
        g_2 listenerQueue = appUpdateInfo.b;
        u6.e_2 listenerEntry = new u6.e_2(executor, updateListener);
        // Appends the listener to the task's queue under its lock, creating the queue on first
        // use.
        synchronized (listenerQueue.a)
        {
            if (listenerQueue.b == null)
            {
                listenerQueue.b = new ArrayDeque<>();
            }
            listenerQueue.b.add(listenerEntry);
        }
        // notify at once when the task is already complete.
        Object lock = appUpdateInfo.a;
        // When the task's completion flag c is already set, the queue is flushed at once so this
        // listener still runs; otherwise the entry is left queued.
        checkComplete:
        {
            synchronized (lock)
            {
                if (!appUpdateInfo.c)
                {
                    break checkComplete;
                }
            }
            appUpdateInfo.b.a(appUpdateInfo);
        }

        // to init web block, need pre init view model.
        handleIntent(getIntent());

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflates with no parent and binds the result; the root then becomes the content view.
        binding = DataBindingUtil.bind(
                layoutInflater.inflate(R.layout.activity_main, null, false));

        setContentView(binding.getRoot());

        // binding
        binding.setViewModel(viewModel);
        // Gives the binding a lifecycle so its LiveData-backed values update.
        binding.setLifecycleOwner(this);
        // Observer variant 0 handles web view progress; variant 1 below handles page events.
        binding.webview.getProgressEvent().observe(this, new MainActivityObserver(this, 0));

        binding.webview.setRouter(new MainRouter(this));

        /* event observer */
        viewModel.actionEvent.observe(this, new ActionRouter(this, 6));
        viewModel.pageEvent.observe(this, new MainActivityObserver(this, 1));
        // set lifecycle.
        getLifecycle().addObserver(viewModel);

        /* javascript interface setup. */
        ((RalveNexWebView)getWebView())
                .addJavascriptInterface(
                        new JavascriptBridge((RalveNexWebView)getWebView(), MainActivity.this), "Android");
    }

    /**
     * Gets the activity-scoped MainViewModel from this activity's store and posts navigation event
     * 4 carrying extra_url. A null intent, a missing extra or a null value all fall back to the
     * shop index URL.
     */
    public final void handleIntent(Intent intent)
    {
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        viewModel = new ViewModelProvider(viewModelStore, factory).get(MainViewModel.class);

        // process deep link: url.
        String url = (intent != null && intent.hasExtra("extra_url")) ? intent.getStringExtra("extra_url") : null;
        viewModel.navigationEvent.setValue(new NavigationEvent(4, BundleKt.bundleOf(new Pair<>("extra_url", url != null ? url : "https://www.shop.example/m2/index.php"))));
    }

    public static final class IntentBuilder
    {
        /**
         * A null extraUrl is allowed; handleIntent then uses the default URL.
         */
        public static Intent createIntent(Context context, String extraUrl)
        {
            Intent intent = new Intent(context, MainActivity.class);

            // extra url.
            intent.putExtra("extra_url", extraUrl);

            return intent;
        }
    }
}
