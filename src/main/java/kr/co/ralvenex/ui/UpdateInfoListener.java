package kr.co.ralvenex.ui;

import l6.b_2;

import u6.f_2;

/**
 * MainActivity's listener for the update info: an offered update starts the update flow.
 */
public final class UpdateInfoListener implements f_2
{
    private static final int UPDATE_AVAILABLE = 2;

    public final MainActivity activity;
    public final b_2 handle;

    public UpdateInfoListener(MainActivity activity, b_2 handle)
    {
        this.activity = activity;
        this.handle = handle;
    }

    @Override public void a(Object result)
    {
        l6.a_2 info = (l6.a_2) result;
        if (info.a == UPDATE_AVAILABLE)
        {
            handle.b(info, activity, MainActivity.REQUEST_UPDATE);
        }
    }
}
