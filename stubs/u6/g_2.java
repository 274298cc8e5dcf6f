// Stands in for the update service's task listener queue.
package u6;

import java.util.ArrayDeque;

public final class g_2
{
    public final Object a = new Object();
    public ArrayDeque<e_2> b;

    public void a(k_2 task)
    {
        while (true)
        {
            e_2 entry;
            synchronized (a) { entry = b == null ? null : b.poll(); }
            if (entry == null) { return; }
            entry.a.execute(() -> entry.b.a(task.d));
        }
    }
}
