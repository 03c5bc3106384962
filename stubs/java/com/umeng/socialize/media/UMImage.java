// Stand-in for UMeng share: an image to share, here from a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Context context;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public Context getContext() {
        return context;
    }
}
