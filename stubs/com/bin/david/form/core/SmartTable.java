package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.data.format.sequence.ISequenceFormat;
import com.bin.david.form.data.format.title.ITitleDrawFormat;
import com.bin.david.form.data.table.TableData;

import java.util.List;

/**
 * Stand-in for SmartTable's (com.github.huangyanbin:SmartTable 2.2.0) table view: draws the column
 * titles, the row titles and the grid of cells of the data it is given, each cell through its
 * column's draw format and scaled by the config's zoom; drags scroll it; a tap on a cell calls the
 * data's item click listener. No pinch zoom.
 */
public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private TableData<T> tableData;
    private boolean zoomEnabled;
    private float maxZoom = 1f;
    private float minZoom = 1f;
    private final CellInfo<T> cellInfo = new CellInfo<>();
    private final Rect rect = new Rect();
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;

    public SmartTable(Context context) {
        super(context);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        scrollTo(0, 0);
        invalidate();
    }

    /**
     * The flag and bounds are only stored; the table's scale comes only from TableConfig.setZoom,
     * never from a gesture.
     */
    public void setZoom(boolean zoom, float maxZoom, float minZoom) {
        this.zoomEnabled = zoom;
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
    }

    public boolean isZoom() {
        return zoomEnabled;
    }

    private int scaled(int size) {
        return (int) (size * config.getZoom());
    }

    private int sequenceWidth() {
        Paint paint = config.getPaint();
        config.getYSequenceStyle().fillPaint(paint);
        return (int) paint.measureText("00:00") + 2 * config.getHorizontalPadding() / 4;
    }

    private int titleHeight() {
        ITitleDrawFormat titleFormat = tableData.getTitleDrawFormat();
        int textHeight = titleFormat != null ? titleFormat.measureHeight(config)
                : (int) config.getColumnTitleStyle().getTextSize();
        return scaled(textHeight + 2 * config.getColumnTitleVerticalPadding());
    }

    private int columnWidth(Column<T> column) {
        IDrawFormat<T> format = column.getDrawFormat();
        int width = format != null ? format.measureWidth(column, 0, config) : 0;
        ITitleDrawFormat titleFormat = tableData.getTitleDrawFormat();
        if (titleFormat != null) {
            width = Math.max(width, titleFormat.measureWidth(column, config));
        }
        return scaled(width);
    }

    private int rowHeight(int row) {
        int height = 0;
        for (Column column : tableData.getColumns()) {
            @SuppressWarnings("unchecked") Column<T> c = column;
            if (c.getDrawFormat() != null && row < c.getDatas().size()) {
                height = Math.max(height, c.getDrawFormat().measureHeight(c, row, config));
            }
        }
        return scaled(height);
    }

    /** Column edges (x) and row edges (y, the title row first) of the current data. */
    private int[] columnEdges = new int[0];
    private int[] rowEdges = new int[0];

    private void layoutCells() {
        List<Column> columns = tableData.getColumns();
        columnEdges = new int[columns.size() + 1];
        columnEdges[0] = sequenceWidth();
        for (int i = 0; i < columns.size(); i++) {
            @SuppressWarnings("unchecked") Column<T> c = columns.get(i);
            columnEdges[i + 1] = columnEdges[i] + columnWidth(c);
        }
        int rows = tableData.getLineSize();
        rowEdges = new int[rows + 2];
        rowEdges[1] = titleHeight();
        for (int i = 0; i < rows; i++) {
            rowEdges[i + 2] = rowEdges[i + 1] + rowHeight(i);
        }
    }

    /** The rect of cell (col, row) in table coordinates; row -1 is the column title. */
    private void cellRect(int col, int row, Rect out) {
        out.set(columnEdges[col], rowEdges[row + 1], columnEdges[col + 1], rowEdges[row + 2]);
    }

    /**
     * Nothing here reads showXSequence, showTableTitle or the column title background format, so
     * unlike SmartTable no column letters, table name or title backgrounds are drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        layoutCells();
        List<Column> columns = tableData.getColumns();
        int rows = tableData.getLineSize();
        Paint paint = config.getPaint();
        // cells
        for (int col = 0; col < columns.size(); col++) {
            @SuppressWarnings("unchecked") Column<T> column = columns.get(col);
            for (int row = 0; row < column.getDatas().size(); row++) {
                cellRect(col, row, rect);
                cellInfo.set(column, column.getDatas().get(row), column.format(row), col, row);
                if (column.getDrawFormat() != null) {
                    column.getDrawFormat().draw(canvas, new Rect(rect), cellInfo, config);
                }
                config.getContentGridStyle().fillPaint(paint);
                canvas.drawRect(rect, paint);
            }
        }
        // column titles
        ITitleDrawFormat titleFormat = tableData.getTitleDrawFormat();
        for (int col = 0; col < columns.size(); col++) {
            cellRect(col, -1, rect);
            if (titleFormat != null) {
                titleFormat.draw(canvas, columns.get(col), new Rect(rect), config);
            } else {
                config.getColumnTitleStyle().fillPaint(paint);
                canvas.drawText(columns.get(col).getColumnName(), rect.centerX(), rect.centerY(), paint);
            }
        }
        // row titles: position 0 is the title row, data row i is i + 1
        ISequenceFormat sequenceFormat = tableData.getYSequenceFormat();
        for (int position = 0; position <= rows; position++) {
            rect.set(0, rowEdges[position], columnEdges[0], rowEdges[position + 1]);
            config.getYSequenceStyle().fillPaint(paint);
            if (sequenceFormat != null) {
                sequenceFormat.draw(canvas, position, new Rect(rect), config);
            } else if (position > 0) {
                canvas.drawText(String.valueOf(position), rect.centerX(), rect.centerY(), paint);
            }
        }
    }

    /**
     * A drag moves the view only while the finger moves, with no fling, unlike SmartTable, which
     * keeps scrolling after a quick swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = downX = event.getX();
                lastY = downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollWithin((int) (lastX - event.getX()), (int) (lastY - event.getY()));
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10) {
                    performCellClick(event.getX() + getScrollX(), event.getY() + getScrollY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollWithin(int dx, int dy) {
        if (tableData == null) {
            return;
        }
        layoutCells();
        int contentWidth = columnEdges[columnEdges.length - 1];
        int contentHeight = rowEdges[rowEdges.length - 1];
        int x = Math.max(0, Math.min(getScrollX() + dx, contentWidth - getWidth()));
        int y = Math.max(0, Math.min(getScrollY() + dy, contentHeight - getHeight()));
        scrollTo(x, y);
    }

    private void performCellClick(float x, float y) {
        if (tableData == null || tableData.getOnItemClickListener() == null) {
            return;
        }
        layoutCells();
        List<Column> columns = tableData.getColumns();
        for (int col = 0; col < columns.size(); col++) {
            @SuppressWarnings("unchecked") Column<T> column = columns.get(col);
            for (int row = 0; row < column.getDatas().size(); row++) {
                cellRect(col, row, rect);
                if (rect.contains((int) x, (int) y)) {
                    tableData.getOnItemClickListener().onClick(column, column.format(row),
                            column.getDatas().get(row), col, row);
                    return;
                }
            }
        }
    }
}
