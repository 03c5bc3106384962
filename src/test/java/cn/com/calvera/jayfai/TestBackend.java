package cn.com.calvera.jayfai;

import android.net.Uri;

import cn.com.calvera.android.kindframe.file.PreferenceUtil;
import cn.com.calvera.android.kindframe.java.d.d.ApiEngine;
import cn.com.calvera.backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The backend stand-in on the port of the app's base_url setting, and waiting for the network thread. */
public final class TestBackend {

    private static Backend backend;

    private TestBackend() {
    }

    /** Starts the backend once, and gives the test the state of a new process (see newProcess). */
    public static synchronized Backend get() {
        if (backend == null) {
            String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
            backend = Backend.start(Uri.parse(base).getPort());
        }
        newProcess();
        return backend;
    }

    /**
     * Each test stands for a new process, but the JVM keeps the statics of the one before: a new HTTP
     * engine (the old one's cookie jar belongs to the old app) and a router started on this app.
     */
    public static void newProcess() {
        try {
            for (String name : new String[]{"releaseInstance", "developInstance"}) {
                set(ApiEngine.class, name, null);
            }
            set(ARouter.class, "hasInit", false);
            set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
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
