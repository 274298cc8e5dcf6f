// Stands in for Firebase's push message (RemoteMessage): data entries and notification read from its bundle.
package i8;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class k_2
{
    public final Bundle a;
    public a_2 c;

    public k_2(Bundle a) { this.a = a != null ? a : new Bundle(); }

    // the data map: string entries that are not notification keys.
    public Map<String, String> l()
    {
        Map<String, String> data = new HashMap<>();
        for (String key : a.keySet())
        {
            Object value = a.get(key);
            if (!key.startsWith(j_2.PREFIX) && value instanceof String) { data.put(key, (String) value); }
        }
        return data;
    }

    public static final class a_2
    {
        public final String a;
        public final String b;

        public a_2(j_2 params) { a = params.a("title"); b = params.a("body"); }
    }
}
