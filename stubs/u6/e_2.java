// Stands in for the update service's queued success listener.
package u6;

public final class e_2
{
    final j_2 a;
    final f_2 b;

    public e_2(j_2 a, f_2 b) { this.a = a; this.b = b; }
}
