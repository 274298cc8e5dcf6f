package router;

import android.content.Intent;
import android.net.Uri;

/**
 * hands links the web view does not load to other apps.
 */
public interface Router
{
    void handleIntent(Intent intent);

    void handleUri(Uri uri);
}
