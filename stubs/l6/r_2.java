// Stands in for the in-app update service's component holder.
package l6;

public final class r_2
{
    public static s a;
}
