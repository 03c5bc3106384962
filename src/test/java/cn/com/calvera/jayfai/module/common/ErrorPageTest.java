/*
 * Checks ErrorActivity for a given error text. Its detail button shows the text in a dialog. The
 * send button hands the report to Bugly, toasts and finishes the screen, and the exit button
 * finishes a second screen. A shadow replaces Bugly's CrashReport and keeps each posted throwable.
 */
package cn.com.calvera.jayfai.module.common;

import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.toasts;
import static cn.com.calvera.jayfai.module.common.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The error page, with Bugly seen from the test (its own class loader: the page needs no backend). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ErrorPageTest.ShadowCrashReport.class, instrumentedPackages = "com.tencent.bugly.crashreport")
public class ErrorPageTest {

    @Before
    public void newProcess() {
        // No backend is started; only the app's statics are reset, as in a new process.
        TestBackend.newProcess();
    }

    /** Bugly, which the application sets up for crash reports: the reports handed to it. */
    @Implements(CrashReport.class)
    public static class ShadowCrashReport {
        /**
         * The list is static, so it would keep reports across this class's tests. The one test
         * here reads index 0.
         */
        static final List<Throwable> POSTED = new ArrayList<>();

        @Implementation
        protected static void postCatchedException(Throwable report) {
            POSTED.add(report);
        }
    }

    @Test
    public void theErrorPageShowsItsDetailAndSendsTheReport() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class);
        intent.putExtra("error", "java.lang.IllegalStateException: boom");
        ErrorActivity e = start(intent);
        click(e.findViewById(R.id.imgv_error_detail));
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("java.lang.IllegalStateException: boom"));
        Screens.dialog().dismiss();
        // a while later (the pages take one tap in a short window)
        cn.com.calvera.android.kindframe.aspect.SingleClickAspect.setLastClickTime(0);
        click(e.findViewById(R.id.btn_send_report));
        assertTrue(toasts().contains("错误报告已提交"));
        // The report's message is the error extra the screen was started with.
        assertEquals("java.lang.IllegalStateException: boom", ShadowCrashReport.POSTED.get(0).getMessage());
        assertTrue(e.isFinishing());
        // A second screen is built from the same intent because the first one is finishing.
        ErrorActivity other = start(intent);
        cn.com.calvera.android.kindframe.aspect.SingleClickAspect.setLastClickTime(0);
        click(other.findViewById(R.id.btn_exit));
        assertTrue(other.isFinishing());
    }
}
