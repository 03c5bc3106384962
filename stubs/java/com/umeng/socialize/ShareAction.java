// Stand-in for UMeng share: builds a share and opens it. The share service can't be reached
// here, so open() reports through the listener that the share was not done (onStart, then
// onError with the reason); nothing goes over the network.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    // Message of the error every share reports.
    public static final String NOT_AVAILABLE = "此环境不支持分享";

    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    // The platforms offered to the user.
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        if (platforms != null) displayList.addAll(Arrays.asList(platforms));
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    // Opens the share for the first offered platform; the result comes on the main thread.
    public void open() {
        final UMShareListener listener = callback;
        if (listener == null) return;
        final SHARE_MEDIA platform = displayList.isEmpty() ? null : displayList.get(0);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, new UnsupportedOperationException(NOT_AVAILABLE));
        });
    }
}
