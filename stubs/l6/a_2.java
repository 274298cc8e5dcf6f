// Stands in for the in-app update service's update info (a: availability, 1 none, 2 offered).
package l6;

public final class a_2
{
    public final int a;

    a_2(int a) { this.a = a; }
}
