// Stand-in for the dynamic-link service's task (Task<PendingDynamicLinkData>), already complete.
package i5;

import android.app.Activity;

public final class t_2
{
    private final v7.b_2 result;
    private final Exception failure;

    public t_2(v7.b_2 result, Exception failure)
    {
        this.result = result;
        this.failure = failure;
    }

    public t_2 p(Activity activity, e_2 listener)
    {
        // Called at once here; Task posts listeners to the main thread.
        if (failure == null) { listener.onSuccess(result); }
        return this;
    }

    public t_2 o(Activity activity, d_2 listener)
    {
        if (failure != null) { listener.c(failure); }
        return this;
    }
}
