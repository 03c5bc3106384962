package cn.com.calvera.jayfai;

import android.net.Uri;

import cn.com.calvera.android.kindframe.file.PreferenceUtil;
import cn.com.calvera.android.kindframe.java.d.d.ApiEngine;
import cn.com.calvera.backend.Backend;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The backend stand-in on the port of the app's base_url setting, and waiting for the network thread. */
public final class TestBackend {

    private static Backend backend;

    private TestBackend() {
    }

    /** Starts the backend once, and gives each test a new HTTP engine (its cookie jar belongs to the old app). */
    public static synchronized Backend get() {
        if (backend == null) {
            String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
            backend = Backend.start(Uri.parse(base).getPort());
        }
        try {
            for (String name : new String[]{"releaseInstance", "developInstance"}) {
                Field field = ApiEngine.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return backend;
    }

    /** The captcha text the backend holds for the app's session. */
    public static String captcha() {
        return backend.captchaOf(PreferenceUtil.getString(RuntimeEnvironment.getApplication(), "cookie-ssoid", ""));
    }

    /** Runs the main looper until the condition holds, while the network thread works. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }
}
