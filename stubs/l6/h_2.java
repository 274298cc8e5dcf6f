// Stands in for the in-app update service's context module; provides the update handle.
package l6;

import android.content.Context;

public final class h_2
{
    public final Context a;

    public h_2(Context a, int unused) { this.a = a; }

    public b_2 a() { return new b_2(); }
}
