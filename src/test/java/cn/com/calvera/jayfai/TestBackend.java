package cn.com.calvera.jayfai;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.calvera.android.kindframe.file.PreferenceUtil;
import cn.com.calvera.android.kindframe.java.d.d.ApiEngine;
import cn.com.calvera.backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in on the port of the app's base_url setting, and waiting for the network thread. */
public final class TestBackend {

    private static Backend backend;

    /** The screens the test started; they end with its process. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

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
     * engine (the old one's cookie jar belongs to the old app), a new event bus, the menu database
     * opened anew, the photo picker's last opening forgotten and a router started on this app.
     */
    public static void newProcess() {
        // the user has allowed storage access, which every screen asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            for (String name : new String[]{"releaseInstance", "developInstance"}) {
                set(ApiEngine.class, name, null);
            }
            set(ARouter.class, "hasInit", false);
            // and no subscribers left from the screens of the tests before
            set(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
            set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            // and the menu database opened again
            for (String name : new String[]{"instance", "mDevOpenHelper", "daoMaster", "daoSession"}) {
                set(cn.com.calvera.jayfai.database.manager.DbManager.class, name, null);
            }
            // and the photo picker, which opens nothing within 800 ms of its last opening
            set(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime", 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ARouter.init(RuntimeEnvironment.getApplication());
        // Android creates the manifest's content providers as the process starts; Robolectric on first use
        Context app = RuntimeEnvironment.getApplication();
        try {
            for (android.content.pm.ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                app.getContentResolver().acquireContentProviderClient(p.authority).close();
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * The test's process ends: its screens are destroyed, as a process's end stops them. The app ties
     * each request to its screen's life, so replies still on their way reach neither the old screens
     * nor the next test (which would otherwise see them sign in again and lay out old views).
     */
    public static void endProcess() {
        for (ActivityController<?> screen : screens) screen.close();
        screens.clear();
    }

    /** Waits until the screen shows its captcha: until then the session may hold an earlier screen's. */
    public static void awaitCaptcha(android.app.Activity screen) {
        await(() -> ((android.widget.ImageView) screen.findViewById(R.id.imgv_verify_code)).getDrawable() != null && captcha() != null);
    }

    /** The captcha text the backend holds for the app's session. */
    public static String captcha() {
        return backend.captchaOf(PreferenceUtil.getString(RuntimeEnvironment.getApplication(), "cookie-ssoid", ""));
    }

    /** Starts an activity as Android does for this intent. */
    public static <T extends android.app.Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
            screens.add(screen);
            T activity = screen.get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app starts, waiting for timers and the network. */
    public static Intent next() {
        Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** The texts of the toasts shown; utilcode's ToastUtils shows its text in a view of its own. */
    public static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            if (message != null) out.add(message.getText().toString());
        }
        return out;
    }

    /**
     * Signs in through the login screen (password 123456, the seed's) and returns the Home intent
     * it starts; the saved user and the session are then the app's.
     */
    public static Intent signIn(String account) {
        Context app = RuntimeEnvironment.getApplication();
        android.app.Activity login = start(new Intent(app, cn.com.calvera.jayfai.module.login.LoginActivity.class));
        awaitCaptcha(login);
        ((android.widget.EditText) login.findViewById(R.id.edtAccount)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.edtPwd)).setText("123456");
        ((android.widget.EditText) login.findViewById(R.id.edt_verify_cdoe)).setText(captcha());
        login.findViewById(R.id.btnLogin).performClick();
        return next();
    }

    /** The visible texts of a screen, laid out on a phone-sized window. */
    public static List<String> texts(android.app.Activity activity) {
        return cn.com.calvera.jayfai.module.common.Screens.texts(activity.getWindow().getDecorView());
    }

    /** Runs the main looper until the condition holds, while the network thread works. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }
}
