package kr.co.ralvenex.ui;

import l6.b_2;

import u6.f_2;
import u6.k_2;

/**
 * MainActivity's listener for the update info: an offered update starts the update flow.
 */
public final class UpdateInfoListener implements f_2
{
    private static final int UPDATE_AVAILABLE = 2;

    private static final int REQUEST_UPDATE = 9000;

    public final MainActivity activity;
    public final b_2 handle;
    public final k_2 task;

    public UpdateInfoListener(MainActivity activity, b_2 handle, k_2 task)
    {
        this.activity = activity;
        this.handle = handle;
        this.task = task;
    }

    @Override public void a(Object result)
    {
        l6.a_2 info = (l6.a_2) result;
        if (info.a == UPDATE_AVAILABLE)
        {
            handle.b(info, activity, REQUEST_UPDATE);
        }
    }
}
