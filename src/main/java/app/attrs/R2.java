/*
 * Copies view ids from R.id into constants of the same name, so screens read them through this
 * class. The private constructor means it is never instantiated.
 */
package app.attrs;

import com.norroren.timerecorder.R;

/** The view ids the timetable looks up, under the name its screen imports. */
public final class R2 {
    /**
     * Each constant equals its R.id value. If a layout id is renamed or removed, this line stops
     * compiling until it is changed here too.
     */
    public static final int smartTable = R.id.smartTable;
    public static final int tableContainer = R.id.tableContainer;

    // The settings screen's rows.
    public static final int btnSetStatStartTime = R.id.btnSetStatStartTime;
    public static final int btnSelectActivityMode = R.id.btnSelectActivityMode;
    public static final int btnTimelineStyle = R.id.btnTimelineStyle;
    public static final int btnMerge = R.id.btnMerge;
    public static final int btnClearData = R.id.btnClearData;
    public static final int btnCloseAccount = R.id.btnCloseAccount;
    public static final int btnLogOut = R.id.btnLogOut;
    public static final int btnLogin = R.id.btnLogin;
    public static final int btnIcon = R.id.btnIcon;
    public static final int btnTimeSwitch = R.id.btnTimeSwitch;
    public static final int tvActivityMode = R.id.tvActivityMode;
    public static final int tvStatStartTime = R.id.tvStatStartTime;

    private R2() {
    }
}
