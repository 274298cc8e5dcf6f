// Stands in for the analytics SDK's core: initialisation.
package y2;

import android.content.Context;

public final class p_2
{
    public static Context b;

    public static void h(Context context) { b = context; }
}
