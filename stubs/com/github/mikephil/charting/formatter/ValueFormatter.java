package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

/** Stand-in for MPAndroidChart's ValueFormatter (3.1.0; not served here). */
public abstract class ValueFormatter {
    /**
     * The library also has axis and bar label methods.
     */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
