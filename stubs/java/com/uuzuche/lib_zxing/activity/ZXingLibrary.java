// Stand-in for zxing-library (uuzuche): ZXingLibrary, whose start-up call records the screen
// density and size for the scanner screens.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

import com.uuzuche.lib_zxing.DisplayUtil;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenHightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = dm.widthPixels / dm.density;
        DisplayUtil.screenHightDip = dm.heightPixels / dm.density;
    }
}
