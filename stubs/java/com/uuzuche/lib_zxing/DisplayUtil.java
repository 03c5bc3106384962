// Stand-in for zxing-library (uuzuche): DisplayUtil, the screen metrics recorded at start-up.
package com.uuzuche.lib_zxing;

public class DisplayUtil {
    public static int screenWidthPx;
    public static int screenHightPx;
    public static float density;
    public static int densityDPI;
    public static float screenWidthDip;
    public static float screenHightDip;
}
