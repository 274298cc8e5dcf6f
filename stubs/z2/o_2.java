// Stands in for the analytics SDK's event logger (activate app).
package z2;

import android.app.Application;

public final class o_2
{
    public static Application a;

    public static void a(Application application, Object appId) { a = application; }
}
