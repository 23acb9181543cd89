/*
 * Static holder for the row title width set by RowNameFormat and read by VerticalTableFragment; 0
 * means unset.
 */
package app.timetable;

public final class RowTitleWidthHolder {

    public static int rowTitleWidth = 0;

    public static final int getRowTitleWidth() {
        return rowTitleWidth;
    }

    public static final void setRowTitleWidth(int width) {
        rowTitleWidth = width;
    }

}
