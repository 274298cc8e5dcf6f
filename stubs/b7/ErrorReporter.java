// Stand-in for the crash-report service (Firebase Crashlytics): keeps what it is given and logs it.
package b7;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ErrorReporter
{
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public final List<Throwable> reports = new ArrayList<>();

    public static ErrorReporter getInstance()
    {
        return INSTANCE;
    }

    public void report(Throwable e)
    {
        reports.add(e);
        Log.w("ErrorReporter", e);
    }
}
