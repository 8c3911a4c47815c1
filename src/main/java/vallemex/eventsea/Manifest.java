/*
 * Holds one permission name string as a constant, read through Manifest.permission.C2D_MESSAGE.
 */
package vallemex.eventsea;

public final class Manifest
{
    public static final class permission 
    {
        public static final String C2D_MESSAGE =
                "vallemex.eventsea.permission.C2D_MESSAGE";
    }
}
