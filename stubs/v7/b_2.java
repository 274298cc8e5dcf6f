// Stand-in for the dynamic-link service's pending link data (PendingDynamicLinkData).
package v7;

import android.net.Uri;

public final class b_2
{
    private final Uri link;

    public b_2(Uri link)
    {
        this.link = link;
    }

    public Uri getLink()
    {
        return link;
    }
}
