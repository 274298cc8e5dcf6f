package event;

import android.os.Bundle;

/**
 * web view navigation: 1 back, 2 forward, 3 reload, 4 load extras' extra_url.
 */
public final class NavigationEvent
{
    public final int type;

    public final Bundle extras;

    public NavigationEvent(int type, Bundle extras)
    {
        this.type = type;
        this.extras = extras;
    }
}
