/*
 * Fixed integer view IDs for a dialog's title and button.
 */
package app.resids;

public final class IdResIds {
    public static final int dialogButtonId = 2131296921;
    public static final int dialogTitleId = 2131296923;
}
