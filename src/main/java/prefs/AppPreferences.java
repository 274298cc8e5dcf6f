package prefs;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import kotlin.Lazy;

/**
 * app preferences, set by CMApplication.
 */
public final class AppPreferences
{
    public static RxSharedPreferences rxPreferences;

    // push token, read from the current rxPreferences on use.
    public static final Lazy<Preference<String>> tokenDelegate = new Lazy<Preference<String>>()
    {
        @Override public Preference<String> getValue()
        {
            return rxPreferences.getString("push_token");
        }

        @Override public boolean isInitialized()
        {
            return rxPreferences != null;
        }
    };
}
