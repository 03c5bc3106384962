// Stand-in for ext.activity.hook (an unknown in-house package): SplashActivity attaches itself
// once it is set up. What the hook does is unknown; this one changes nothing in the activity.
package ext.activity.hook;

import android.app.Activity;

public final class ActivityHook {

    private ActivityHook() {
    }

    public static void attach(Activity activity) {
    }
}
