/*
 * Draws the record table's column title cells. Each title is sized at a fixed 7sp width and the
 * column title style's text height, optionally given a custom background, and drawn centered in
 * its rect with its name cut to six characters. On its first draw it stores the header cell height
 * in ColumnHeaderHolder, which VerticalTableFragment uses to place its guide overlay.
 */
package app.timetable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.data.format.title.ITitleDrawFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.utils.DensityUtils;
import com.bin.david.form.utils.DrawUtils;
import com.norroren.timeRecorder.MyApplication;
import com.norroren.timeRecorder.category.CategoryBean;

import java.util.List;

public final class CategoryColumnFormat implements ITitleDrawFormat {

    public final List<CategoryBean> categories;

    public CategoryColumnFormat(List<CategoryBean> categoryList) {
        this.categories = categoryList;
    }

    @Override
    public int measureHeight(TableConfig config) {
        Paint paint = config.getPaint();
        config.getColumnTitleStyle().fillPaint(paint);
        return DrawUtils.getTextHeight(config.getColumnTitleStyle(), config.getPaint());
    }

    @Override
    public void draw(Canvas canvas, Column column, Rect rect, TableConfig config) {
        // Only the first drawn title sets the height, since 0 counts as unset; later draws keep
        // that first value even if zoom changes the rect.
        if (ColumnHeaderHolder.getColumnHeaderHeight() == 0) {
            ColumnHeaderHolder.setColumnHeaderHeight(rect.height());
        }
        Paint paint = config.getPaint();
        boolean isStyleDrawed = drawCustomBackground(canvas,column, rect,config);
        FontStyle style = config.getColumnTitleStyle();
        paint.setColor(style.getTextColor());
        paint.setTextAlign(style.getAlign());
        paint.setTextSize(style.getTextSize());
        paint.setStyle(Paint.Style.FILL);
        ICellBackgroundFormat<Column> customDraw = config.getColumnCellBackgroundFormat();
        // Text size is the style size times the table zoom, e.g. a style size of 24 at zoom 0.5
        // draws at 12.
        paint.setTextSize(paint.getTextSize() * config.getZoom());
        // The format's text colour is used only when a custom background was drawn and the colour
        // is non-zero; 0 keeps the style colour.
        if (isStyleDrawed && customDraw.getTextColor(column) != 0) {
            paint.setColor(customDraw.getTextColor(column));
        }
        String ellipsizedText;
        // A name longer than six characters keeps only its first six, and the shortened name is
        // written back into the column, so later calls see it too.
        if (column.getColumnName().length() > 6) {
            ellipsizedText = column.getColumnName().substring(0,6);
        } else {
            ellipsizedText = column.getColumnName();
        }
        column.setColumnName(String.valueOf(ellipsizedText));
        drawCellText(canvas, column, rect, paint);
    }

    @Override
    public int measureWidth(Column column, TableConfig config) {
        return DensityUtils.sp2px(MyApplication.Companion.getContext(), 7f);
    }

    /**
     * Returns true only when customStyleEnabled is set and the config has a column background
     * format, after drawing that background.
     */
    public final boolean drawCustomBackground(Canvas canvas, Column column, Rect rect, TableConfig config) {
        ICellBackgroundFormat<Column> customDraw = config.getColumnCellBackgroundFormat();
        boolean hasCustomDraw = this.customStyleEnabled && customDraw != null;
        if (hasCustomDraw) {
            customDraw.drawBackground(canvas, rect, column, config.getPaint());
        }
        return hasCustomDraw;
    }

    public final void drawCellText(Canvas canvas, Column column, Rect rect, Paint paint) {
        if (column.getTextAlign() != null) {
            paint.setTextAlign(column.getTextAlign());
        }
        canvas.drawText(
                column.getColumnName(),
                DrawUtils.getTextCenterX(rect.left, rect.right, paint),
                DrawUtils.getTextCenterY((rect.bottom + rect.top) / 2, paint),
                paint
        );
    }

    /**
     * Starts false, so no custom background or text colour is used until a caller sets it.
     */
    public boolean customStyleEnabled;

}
