package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's BarEntry (3.1.0; not served here). */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
