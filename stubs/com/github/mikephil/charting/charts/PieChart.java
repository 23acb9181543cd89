package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChart (PhilJay/MPAndroidChart 3.1.0, served only from JitPack,
 * not here). It holds the data, works out each slice's angle and the value text drawn on it (the
 * share in percent when percent values are on, through the data's formatter), and draws plain
 * slices with those texts. No legend, highlighting or animation.
 */
public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean usePercentValues;
    private int entryLabelColor = 0xFFFFFFFF;
    private float[] drawAngles = new float[0];
    private final List<String> valueTexts = new ArrayList<>();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    /**
     * The colour is only stored here, because this stub draws no entry labels, while the library
     * draws each slice's label in this colour by default.
     */
    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setData(PieData data) {
        this.data = data;
        calcAngles();
    }

    public PieData getData() {
        return data;
    }

    /** Angle of each slice in degrees, in entry order. */
    public float[] getDrawAngles() {
        return drawAngles;
    }

    /** The text drawn on each slice, in entry order (empty when values are not drawn). */
    public List<String> getValueTexts() {
        // This getter has no counterpart in the library's PieChart; it exists only in the stub.
        return valueTexts;
    }

    /**
     * This redraws at once and ignores both arguments, while the library eases the slice values in
     * over durationMillis.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    private void calcAngles() {
        valueTexts.clear();
        if (data == null) {
            drawAngles = new float[0];
            return;
        }
        PieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        drawAngles = new float[set.getEntryCount()];
        for (int i = 0; i < drawAngles.length; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            drawAngles[i] = sum == 0f ? 0f : Math.abs(entry.getValue()) / sum * 360f;
            float value = usePercentValues ? (sum == 0f ? 0f : entry.getValue() / sum * 100f) : entry.getValue();
            if (set.isDrawValuesEnabled()) {
                valueTexts.add(data.getValueFormatter() != null
                        ? data.getValueFormatter().getPieLabel(value, entry) : String.valueOf(value));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || drawAngles.length == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        PieDataSet set = data.getDataSet();
        float start = 270f;
        paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
        for (int i = 0; i < drawAngles.length; i++) {
            paint.setColor(set.getColors().isEmpty() ? 0xFF888888 : set.getColor(i));
            // Each slice is drawn as a full wedge, while the library's pie has a centre hole by
            // default.
            canvas.drawArc(oval, start, drawAngles[i], true, paint);
            if (i < valueTexts.size()) {
                double mid = Math.toRadians(start + drawAngles[i] / 2f);
                paint.setColor(data.getValueTextColor());
                canvas.drawText(valueTexts.get(i), oval.centerX() + (float) Math.cos(mid) * size / 3f,
                        oval.centerY() + (float) Math.sin(mid) * size / 3f, paint);
            }
            start += drawAngles[i];
        }
    }
}
