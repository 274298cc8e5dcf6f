// Stands in for Firebase's notification params, read from a message bundle's "notification." keys.
package i8;

import android.os.Bundle;

public final class j_2
{
    static final String PREFIX = "notification.";
    private final Bundle b;

    public j_2(Bundle b) { this.b = b; }

    public static boolean l(Bundle b) { return b.containsKey(PREFIX + "title") || b.containsKey(PREFIX + "body"); }

    String a(String key) { return b.getString(PREFIX + key); }
}
