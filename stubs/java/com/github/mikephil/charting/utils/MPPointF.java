// Stand-in for MPAndroidChart 3.1.0: a point (x, y), used here for the offset of slice icons.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
