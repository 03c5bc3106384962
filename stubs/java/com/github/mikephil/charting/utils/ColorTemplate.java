// Stand-in for MPAndroidChart 3.1.0: ready-made colour sets for chart slices.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /**
     * The colours in these sets are not those of MPAndroidChart's sets of the same names, so
     * slices coloured from them look different there.
     */
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(206, 228, 232), Color.rgb(150, 196, 206), Color.rgb(120, 170, 190),
            Color.rgb(70, 130, 160), Color.rgb(40, 95, 125)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(220, 60, 110), Color.rgb(250, 150, 40), Color.rgb(245, 210, 90),
            Color.rgb(110, 190, 150), Color.rgb(50, 140, 200)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(70, 100, 150), Color.rgb(170, 110, 130), Color.rgb(130, 160, 110),
            Color.rgb(200, 180, 120), Color.rgb(150, 130, 180)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(190, 40, 50), Color.rgb(240, 160, 0), Color.rgb(100, 170, 40),
            Color.rgb(30, 120, 190), Color.rgb(130, 60, 160)};
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 250, 180), Color.rgb(255, 245, 150), Color.rgb(255, 210, 150),
            Color.rgb(150, 220, 250), Color.rgb(250, 160, 170)};

    private ColorTemplate() {
    }

    // The light blue used for highlights.
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
