// Stands in for the update service's main-thread executor.
package u6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class j_2 implements Executor
{
    @Override public void execute(Runnable command) { new Handler(Looper.getMainLooper()).post(command); }
}
