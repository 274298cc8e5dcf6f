package router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * starts other apps from the main screen; ActivityNotFoundException reaches the caller.
 */
public final class MainRouter implements Router
{
    private final Activity activity;

    public MainRouter(Activity activity)
    {
        this.activity = activity;
    }

    @Override public void handleIntent(Intent intent)
    {
        activity.startActivity(intent);
    }

    @Override public void handleUri(Uri uri)
    {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
