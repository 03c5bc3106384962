// Stand-in for MPAndroidChart 3.1.0: one slice's value, label and optional icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * Fixed once built in this stub; MPAndroidChart's PieEntry can change them through setLabel and
 * setY.
 */
public class PieEntry {
    private final float value;
    private final String label;
    private final Drawable icon;

    public PieEntry(float value, String label) {
        this(value, label, null);
    }

    public PieEntry(float value, String label, Drawable icon) {
        this.value = value;
        this.label = label;
        this.icon = icon;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }
}
