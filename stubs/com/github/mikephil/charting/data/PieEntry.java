package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's PieEntry (3.1.0; not served here): a slice's value and label. */
public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "PieEntry, value: " + getValue() + " label: " + label;
    }
}
