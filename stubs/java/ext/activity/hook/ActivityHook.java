// Stand-in for ext.activity.hook (an unknown in-house package): SplashActivity attaches itself
// once it is set up. This keeps the attached activity (weakly) so other code can reach the
// screen that started the app; it changes nothing in the activity.
package ext.activity.hook;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityHook {

    private static WeakReference<Activity> attached = new WeakReference<>(null);

    private ActivityHook() {
    }

    public static void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    // The last attached activity, or null once it is gone.
    public static Activity getAttached() {
        return attached.get();
    }
}
