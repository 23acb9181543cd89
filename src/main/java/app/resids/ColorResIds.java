/*
 * Colour resource IDs kept as fixed integer constants.
 */
package app.resids;

public final class ColorResIds {
    public static final int accentColor = 2131099713;
    public static final int dividerColor = 2131099761;
    public static final int surfaceColor = 2131100273;
}
