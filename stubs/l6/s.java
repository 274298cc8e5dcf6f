// Stands in for the in-app update service's component.
package l6;

public final class s
{
    public final h_2 c;

    public s(h_2 c) { this.c = c; }
}
