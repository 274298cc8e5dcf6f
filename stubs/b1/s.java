// Stands in for the in-app update service's component builder.
package b1;

import l6.h_2;

public final class s
{
    public h_2 b;
}
