/*
 * Draws each record cell as a filled block coloured by its category, 100dp wide and as tall as the
 * record's duration through TimeBarUtils. While drawing, it also raises the fragment's tableBottom
 * to the lowest block bottom seen and caches the first such block's rect in TimeBarUtils for the
 * guide overlay.
 */
package app.timetable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.app.hubert.guide.util.ScreenUtils;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.draw.IDrawFormat;
import com.norroren.timeRecorder.MyApplication;
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean;
import com.norroren.timerecorder.R;

import java.util.List;

import app.util.StringResKt;

public final class RecordTableAdapter implements IDrawFormat<TimeRecordBean> {

    public final List<TimeRecordBean> records;
    public final VerticalTableFragment fragment;

    public RecordTableAdapter(List<TimeRecordBean> recordList, VerticalTableFragment verticalTableFragment) {
        this.records = recordList;
        this.fragment = verticalTableFragment;
    }

    @Override
    public int measureWidth(Column<TimeRecordBean> column, int columnIndex, TableConfig config) {
        return ScreenUtils.dp2px(MyApplication.Companion.getContext(), 100);
    }

    @Override
    public void draw(Canvas canvas, Rect rect, CellInfo<TimeRecordBean> cellInfo, TableConfig config) {
        drawRecordBlock(canvas, config, cellInfo, rect);
    }

    @Override
    public int measureHeight(Column<TimeRecordBean> column, int position, TableConfig config) {
        return getRecordHeight(records, position);
    }

    public final void drawRecordBlock(Canvas canvas, TableConfig config,
                                      CellInfo<TimeRecordBean> cellInfo, Rect rect) {
        Paint paint = config.getPaint();
        paint.setStyle(Paint.Style.FILL);
        TimeRecordBean data = cellInfo.data;
        Long id = data.getId();
        // Blocks of records with id -2 are left out of this tracking. Other blocks raise
        // tableBottom when they reach below it, and the first of them, while nothing is cached,
        // becomes the cached rect.
        if (!(id != null && id == -2L) && rect.bottom > fragment.getTableBottom()) {
            if (TimeBarUtils.getCachedRect() == null) {
                TimeBarUtils.setCachedRect(rect);
            }
            fragment.setTableBottom(rect.bottom);
        }
        Integer colorNum = data.getCategoryColor();
        // Records without a category colour fall back to gray_1.
        paint.setColor(colorNum != null ? colorNum : StringResKt.getColorValue(R.color.gray_1));
        // The block is inset by one pixel on every side, leaving a gap between neighbouring cells.
        canvas.drawRect(
                rect.left + 1,
                rect.top + 1,
                rect.right - 1,
                rect.bottom - 1,
                paint
        );
    }

    /**
     * Positions past the end of the list, and records missing an end or start time, get the
     * default 50dp height; the rest are sized from their time span.
     */
    public final int getRecordHeight(List<TimeRecordBean> data, int position) {
        if (position > data.size() - 1) {
            return TimeBarUtils.getDefaultBarHeight();
        }
        TimeRecordBean record = data.get(position);
        Long endTimeStamp = record.getEndTime();
        if (endTimeStamp == null) {
            return TimeBarUtils.getDefaultBarHeight();
        }
        Long startTimeStamp = record.getStartTime();
        if (startTimeStamp == null) {
            return TimeBarUtils.getDefaultBarHeight();
        }
        return TimeBarUtils.calcBarHeight(endTimeStamp, startTimeStamp);
    }

}
