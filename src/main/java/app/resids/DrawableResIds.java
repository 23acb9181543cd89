/*
 * Drawable resource IDs as fixed integers; DrawableHelpers tints ninePatchBackground.
 */
package app.resids;

public final class DrawableResIds {
    public static final int iconBackground = 2131230833;
    public static final int ninePatchBackground = 2131230971;
}
