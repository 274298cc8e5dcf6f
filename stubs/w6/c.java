// Stand-in for the app's service registry (FirebaseApp): f initialises it, c() is the instance, b(Class) a component.
package w6;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class c
{
    private static c instance;

    private final Map<Class<?>, Object> components = new HashMap<>();

    public static c f(Context context)
    {
        if (instance == null)
        {
            instance = new c();
            instance.components.put(v7.a_2.class, new v7.a_2());
        }
        return instance;
    }

    public static c c()
    {
        if (instance == null)
        {
            throw new IllegalStateException("service registry is not initialised");
        }
        return instance;
    }

    public <T> T b(Class<T> type)
    {
        return type.cast(components.get(type));
    }
}
