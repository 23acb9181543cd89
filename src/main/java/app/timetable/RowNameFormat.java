/*
 * Draws the row titles, scaling text by zoom capped at 1 and placing each name 15dp below its
 * rect's top. On its first draw it records the row title width and posts
 * RowTitleWidthInitializedEvent, which the fragment answers by showing its guide overlay.
 */
package app.timetable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.app.hubert.guide.util.ScreenUtils;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.format.sequence.ISequenceFormat;
import com.norroren.timeRecorder.MyApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class RowNameFormat implements ISequenceFormat {

    public final List<String> rowNames;

    public RowNameFormat(List<String> rowNameList) {
        this.rowNames = rowNameList;
    }

    @Override
    public String format(Integer rowPos) {
        return getRowName(((Number) rowPos).intValue());
    }

    @Override
    public void draw(Canvas canvas, int rowPos, Rect rect, TableConfig config) {
        Paint paint = config.getPaint();
        float textScale = config.getZoom();
        // Zoom above 1 is clamped, so zoom 1.5 keeps the paint size while 0.5 halves it.
        textScale = textScale > 1.0F ? 1.0F : textScale;
        paint.setTextSize(paint.getTextSize() * textScale);
        paint.setTextAlign(Paint.Align.CENTER);
        float textX = rect.centerX();
        int defaultPadding = ScreenUtils.dp2px(MyApplication.Companion.getContext(), 15);
        float textY = rect.top + defaultPadding;
        canvas.drawText(
                getRowName(rowPos + 1),
                textX,
                textY,
                paint
        );
        if (RowTitleWidthHolder.getRowTitleWidth() == 0) {
            RowTitleWidthHolder.setRowTitleWidth(rect.width());
            EventBus.getDefault().post(new RowTitleWidthInitializedEvent());
        }
    }

    /**
     * Positions 0 and 1 have no name, and position n maps to rowNames[n-2]. Because draw passes
     * rowPos + 1, drawn row 3 shows rowNames[2], while format for row 3 gives rowNames[1].
     * Out-of-range positions give an empty string.
     */
    public String getRowName(int rowPos) {
        if (rowPos < 2) {
            return "";
        }
        int pos = rowPos - 2;
        if (rowNames.isEmpty()) {
            return "";
        }
        if (pos >= 0 && pos < rowNames.size()) {
            return rowNames.get(pos);
        }
        return "";
    }

}
