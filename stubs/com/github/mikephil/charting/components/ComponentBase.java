package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's ComponentBase (PhilJay/MPAndroidChart 3.1.0, served only from
 * JitPack, not here): the enabled flag of a chart component.
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
