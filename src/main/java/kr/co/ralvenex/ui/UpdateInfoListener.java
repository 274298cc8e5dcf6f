package e9;

import kr.co.ralvenex.ui.MainActivity;

import l6.b_2;

import u6.f_2;
import u6.k_2;

/**
 * MainActivity's update listener (kind 3: success on the update info).
 */
public final class a_2 implements f_2
{
    private static final int UPDATE_AVAILABLE = 2;

    private static final int REQUEST_UPDATE = 9000;

    public final MainActivity activity;
    public final b_2 handle;
    public final k_2 task;
    public final int kind;

    public a_2(MainActivity activity, b_2 handle, k_2 task, int kind)
    {
        this.activity = activity;
        this.handle = handle;
        this.task = task;
        this.kind = kind;
    }

    // an offered update starts the update flow.
    @Override public void a(Object result)
    {
        l6.a_2 info = (l6.a_2) result;
        if (info.a == UPDATE_AVAILABLE)
        {
            handle.b(info, activity, REQUEST_UPDATE);
        }
    }
}
