/*
 * A single layout resource ID kept as a fixed integer.
 */
package app.resids;

public final class LayoutResIds {
    public static final int iconGridLayout = 2131493070;
}
