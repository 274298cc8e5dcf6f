/*
 * LiveData observer for MainActivity, one instance per kind, that acts on the activity's binding.
 */
package observer;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import kr.co.ralvenex.ui.MainActivity;

/**
 * kind 0: page-load progress on the progress bar, hidden when done; kind 1: load the page URL.
 */
public final class MainActivityObserver implements Observer<Object>
{
    private final MainActivity activity;

    private final int kind;

    public MainActivityObserver(MainActivity activity, int kind)
    {
        this.activity = activity;
        this.kind = kind;
    }

    @Override public void onChanged(Object value)
    {
        if (kind == 0)
        {
            // For kind 0 the value must be an Integer; any other kind expects a String URL.
            int progress = (Integer) value;
            // activity.binding must be set before the first change arrives.
            ProgressBar progressBar = activity.binding.progress;
            progressBar.setProgress(progress);
            // Progress 57 shows the bar and 100 hides it; only reaching 100 hides it.
            progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        }
        else
        {
            activity.binding.webview.loadUrl((String) value);
        }
    }
}
