package decoder;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * the member cookies' own encoding: Base64 of UTF-8 text.
 */
public final class UserIdDecoder
{
    public static String decode(String encoded)
    {
        try
        {
            return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }
}
