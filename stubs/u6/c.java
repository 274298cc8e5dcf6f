// Stands in for the update service's executors.
package u6;

public final class c
{
    public static final j_2 a = new j_2();
}
