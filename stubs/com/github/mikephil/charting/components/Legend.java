package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Legend (3.1.0; not served here): only its enabled flag. */
public class Legend extends ComponentBase {
}
