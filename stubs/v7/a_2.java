// Stand-in for the dynamic-link service (FirebaseDynamicLinks): reads the link from the intent's data (?link=...).
package v7;

import android.content.Intent;
import android.net.Uri;

import i5.t_2;

public final class a_2
{
    public t_2 a(Intent intent)
    {
        Uri data = intent != null ? intent.getData() : null;
        if (data == null)
        {
            return new t_2(null, null);
        }
        try
        {
            // Read locally here; the real service resolves links through Google Play services.
            String link = data.getQueryParameter("link");
            if (link == null)
            {
                throw new IllegalArgumentException("no link in " + data);
            }
            return new t_2(new b_2(Uri.parse(link)), null);
        }
        catch (RuntimeException e)
        {
            return new t_2(null, e);
        }
    }
}
