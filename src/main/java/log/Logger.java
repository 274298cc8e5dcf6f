/*
 * Writes app messages to Logcat under one fixed tag.
 */
package log;

import android.util.Log;

/**
 * app log.
 */
public final class Logger
{
    private static final String TAG = "RalveNex";

    public static void info(String message)
    {
        log(Log.INFO, message);
    }

    public static void log(int priority, String message)
    {
        // priority is any android.util.Log level, such as Log.INFO.
        Log.println(priority, TAG, message);
    }
}
