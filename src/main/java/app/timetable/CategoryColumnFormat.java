package app.timetable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.norroren.timeRecorder.MyApplication;
import com.norroren.timeRecorder.category.CategoryBean;

import java.util.List;

/**
 * Draws the category column headers and shortens each name to at most six characters.
 */
public final class CategoryColumnFormat implements n7.a_2 {

    public final List<CategoryBean> categories;

    public CategoryColumnFormat(List<CategoryBean> categoryList) {
        this.categories = categoryList;
    }

    @Override
    public int a(c7.a_2 config) {
        Paint paint = config.r();
        config.e().a(paint);
        return t7.b_2.h(config.e(), config.r());
    }

    @Override
    public void b(Canvas canvas, e7.b_2<?> column, Rect rect, c7.a_2 config) {
        // Records the first nonzero header height. Zero means not yet measured, so a zero-height
        // rect lets a later call try again.
        if (ColumnHeaderHolder.getColumnHeaderHeight() == 0) {
            ColumnHeaderHolder.setColumnHeaderHeight(rect.height());
        }
        Paint paint = config.r();
        // Runs before the text paint is configured, so the background cannot pick up these text
        // settings.
        boolean isStyleDrawed = drawCustomBackground(canvas,column, rect,config);
        o7.a_2 style = config.e();
        paint.setColor(style.c());
        paint.setTextAlign(style.b());
        paint.setTextSize(style.d());
        paint.setStyle(Paint.Style.FILL);
        g7.b_2<e7.b_2> customDraw = config.a();
        // Scaling has to follow setTextSize above, because that call would otherwise replace the
        // scaled size.
        paint.setTextSize(paint.getTextSize() * config.F());
        // The custom text color applies only when the custom background actually ran and returns a
        // nonzero color.
        if (isStyleDrawed && customDraw.a(column) != 0) {
            paint.setColor(customDraw.a(column));
        }
        String ellipsizedText;
        // Longer names are cut to their first six chars with no ellipsis mark.
        if (column.h().length() > 6) {
            ellipsizedText = column.h().substring(0,6);
        } else {
            ellipsizedText = column.h();
        }
        // Overwrites the column's own name, so later reads see the shortened text. Repeated draws
        // leave it unchanged.
        column.E(String.valueOf(ellipsizedText));
        drawCellText(canvas, column, rect, paint);
    }

    @Override
    public int c(e7.b_2<?> column, c7.a_2 config) {
        return t7.a_2.b(MyApplication.Companion.getContext(), 7f);
    }

    public final boolean drawCustomBackground(Canvas canvas, e7.b_2<?> column, Rect rect, c7.a_2 config) {
        g7.b_2<e7.b_2> customDraw = config.a();
        // customStyleEnabled starts false, so no custom drawing happens until it is set.
        boolean hasCustomDraw = this.customStyleEnabled && customDraw != null;
        if (hasCustomDraw) {
            customDraw.b(canvas, rect, column, config.r());
        }
        return hasCustomDraw;
    }

    public final void drawCellText(Canvas canvas, e7.b_2<?> column, Rect rect, Paint paint) {
        // A per-column alignment overrides the style's alignment.
        if (column.y() != null) {
            paint.setTextAlign(column.y());
        }
        canvas.drawText(
                column.h(),
                t7.b_2.e(rect.left, rect.right, paint),
                t7.b_2.f((rect.bottom + rect.top) / 2, paint),
                paint
        );
    }

    public boolean customStyleEnabled;

}
