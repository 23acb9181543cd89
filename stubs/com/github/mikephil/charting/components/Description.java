package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description (3.1.0; not served here): only its enabled flag. */
public class Description extends ComponentBase {
}
