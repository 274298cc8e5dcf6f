// Stands in for the analytics SDK's core: logging settings, initialisation.
package y2;

import android.content.Context;

import java.util.HashSet;

public final class p_2
{
    public static final HashSet<z_2> a = new HashSet<>();
    public static Context b;

    public static void h(Context context) { b = context; }
}
