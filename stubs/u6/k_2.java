// Stands in for the update service's task: a lock, b listener queue, c complete, d result.
package u6;

public final class k_2
{
    public final Object a = new Object();
    public final g_2 b = new g_2();
    public boolean c;
    public Object d;
}
