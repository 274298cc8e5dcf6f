// Stands in for the in-app update service's manager: answers "no update" unless a test offered one.
package l6;

import android.app.Activity;
import android.content.Intent;

import u6.k_2;

public final class b_2
{
    private static boolean offered;

    // test hook: the next check offers an update.
    public static void offerUpdate() { offered = true; }

    public k_2 a()
    {
        k_2 task = new k_2();
        task.d = new a_2(offered ? 2 : 1);
        offered = false;
        task.c = true;
        return task;
    }

    public void b(a_2 info, Activity activity, int requestCode)
    {
        activity.startActivityForResult(new Intent("l6.UPDATE_FLOW"), requestCode);
    }
}
