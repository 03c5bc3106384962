// Stand-in for SmartSwipe (smart-swipe): SmartSwipeBack, app-wide swipe-back set-up. This
// stand-in draws no swipe effect: it registers ActivityLifecycleCallbacks and only records, per
// created activity, whether the filter lets it swipe back.
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class SmartSwipeBack {

    // Decides per activity whether it gets swipe-back.
    public interface ActivitySwipeBackFilter {
        boolean onFilter(Activity activity);
    }

    // Activities created since set-up, mapped to whether they swipe back.
    private static final Map<Activity, Boolean> ENABLED = Collections.synchronizedMap(new WeakHashMap<Activity, Boolean>());
    private static Application.ActivityLifecycleCallbacks callbacks;
    // "bezier", "stay" or "sliding".
    private static String style;

    public static void activityBezierBack(Application application, ActivitySwipeBackFilter filter) {
        install(application, filter, "bezier");
    }

    public static void activitySlidingBack(Application application, ActivitySwipeBackFilter filter) {
        install(application, filter, "sliding");
    }

    private static synchronized void install(Application application, final ActivitySwipeBackFilter filter, String newStyle) {
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        style = newStyle;
        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // No filter means every activity.
                ENABLED.put(activity, filter == null || filter.onFilter(activity));
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ENABLED.remove(activity);
            }
        };
        application.registerActivityLifecycleCallbacks(callbacks);
    }
}
