/*
 * Holds one fixed int, resId, assigned once in the static initializer.
 */
package app.res.values;

public final class ResourceIds {
    public static final int resId;

    static {
        resId = 2131492897;
    }
}
