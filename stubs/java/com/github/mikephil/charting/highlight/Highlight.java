// Stand-in for MPAndroidChart 3.1.0: which entry of which data set is highlighted.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;

    // x is the entry index for pie charts.
    public Highlight(float x, int dataSetIndex) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
