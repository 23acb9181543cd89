/*
 * Static holder for the column header height set by CategoryColumnFormat and read by
 * VerticalTableFragment; 0 means unset.
 */
package app.timetable;

public final class ColumnHeaderHolder {

    public static int columnHeaderHeight = 0;

    public static final int getColumnHeaderHeight() {
        return columnHeaderHeight;
    }

    public static final void setColumnHeaderHeight(int headerHeight) {
        columnHeaderHeight = headerHeight;
    }

}
