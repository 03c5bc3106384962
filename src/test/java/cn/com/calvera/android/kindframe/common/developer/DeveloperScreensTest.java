/*
 * Robolectric tests of the developer screens: the menu, the error log, switching the request
 * address and the HTTP inspector. Each test runs inside a fresh process that newProcess sets up
 * and endProcess closes. Results are read from preferences, toasts, dialogs and started intents.
 * The preference keys named here must match the ones the screens write.
 */
package cn.com.calvera.android.kindframe.common.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import cn.com.calvera.android.kindframe.R;
import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.file.Logger;
import cn.com.calvera.android.kindframe.file.PreferenceUtil;
import cn.com.calvera.android.kindframe.widget.KindSwitchButton;
import cn.com.calvera.android.kindframe.widget.KindToolBar;
import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.common.Screens;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DeveloperScreensTest {

    @Test
    public void developerScreenListsItsRowsAndOpensEach() {
        // The menu screen is built straight from an intent rather than through TestBackend.start.
        ActivityController<DeveloperActivity> controller = Robolectric.buildActivity(DeveloperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeveloperActivity.class)).setup();
        DeveloperActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rclv_dev_menu);
        List<String> shown = TestBackend.texts(activity);
        assertTrue(shown.containsAll(List.of("开发者选项", "查看错误日志", "切换请求地址", "HTTP检查器")));
        // List order matters, because row i must open targets[i].
        Class<?>[] targets = {ErrorLogActivity.class, SwitchBaseUrlActivity.class, HttpCheckActivity.class};
        for (int i = 0; i < targets.length; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Runs the work posted to the main looper before the started activity is read.
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
        }
    }
    /** a new process, whose user has allowed storage access */
    @org.junit.Before
    public void newProcess() {
        TestBackend.newProcess();
    }

    /** ButterKnife re-enables clicks from a main-looper post: let it run, then the process ends */
    @After
    public void endProcess() {
        ShadowLooper.idleMainLooper();
        TestBackend.endProcess();
    }

    @Test
    public void errorLogListsLogFilesShowsOneAndClearsAll() {
        // Logs one error, so the list is expected to show exactly one log file.
        Logger.error("boom in a test");
        ErrorLogActivity activity = TestBackend.start(new Intent(RuntimeEnvironment.getApplication(), ErrorLogActivity.class));
        RecyclerView list = activity.findViewById(R.id.rclv_errorlog);
        Screens.texts(list);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the file opens a dialog whose content includes the logged message.
        MaterialDialog detail = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(detail.getContentView().getText().toString().contains("boom in a test"));
        detail.dismiss();

        KindToolBar toolBar = activity.findViewById(R.id.kind_frame_id_ktb_main);
        clickRight(toolBar);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The right toolbar action asks for confirmation before deleting.
        assertEquals("您确定要清除全部日志文件吗？", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Deletion finishes on the main looper; after it, both the adapter and the log directory
        // are empty.
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, new File(KindConfig.getLogPath()).list().length);
    }

    private static void clickRight(ViewGroup toolBar) {
        // the right container is the toolbar's third child
        toolBar.getChildAt(2).performClick();
    }

    @Test
    public void switchBaseUrlRefusesAnEmptyAddressAndSavesANewOne() {
        Context app = RuntimeEnvironment.getApplication();
        SwitchBaseUrlActivity activity = TestBackend.start(new Intent(RuntimeEnvironment.getApplication(), SwitchBaseUrlActivity.class));
        EditText input = activity.findViewById(R.id.edtBaseUrl);
        // The field starts with the current base URL.
        assertEquals(KindConfig.getBaseUrl(), input.getText().toString());
        input.setText("");
        activity.findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(TestBackend.toasts().contains("请输入要切换的请求地址！"));
        // An empty address is refused with a toast, and nothing is saved under
        // developmodel_baseurl.
        assertEquals("", PreferenceUtil.getString(app, "developmodel_baseurl", ""));

        input.setText("http://127.0.0.1:9999/kind/");
        activity.findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(TestBackend.toasts().contains("请求地址切换成功，请重新登录"));
        // A new address is saved exactly as entered, trailing slash included.
        assertEquals("http://127.0.0.1:9999/kind/", PreferenceUtil.getString(app, "developmodel_baseurl", ""));
        // Saving finishes this screen, and the next started intent targets the splash screen with
        // key_out set to 2.
        assertTrue(activity.isFinishing());
        // and the app starts again at the splash route
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.com.calvera.jayfai.module.login.SplashActivity", restart.getComponent().getClassName());
        assertEquals(2, restart.getIntExtra("key_out", 0));
    }

    @Test
    public void httpCheckTogglesTheInspectorAndItsNotification() {
        Context app = RuntimeEnvironment.getApplication();
        HttpCheckActivity activity = TestBackend.start(new Intent(RuntimeEnvironment.getApplication(), HttpCheckActivity.class));
        View viewerRow = activity.findViewById(R.id.llayout_open_chuck_show);
        // The viewer row stays hidden while the inspector is off.
        assertEquals(View.GONE, viewerRow.getVisibility());

        KindSwitchButton chuck = activity.findViewById(R.id.sw_open_chuck);
        chuck.performClick();
        // Turning the inspector on saves chuck_state and reveals the viewer row.
        assertTrue(PreferenceUtil.getBoolean(app, "chuck_state", false));
        assertEquals(View.VISIBLE, viewerRow.getVisibility());

        KindSwitchButton notification = activity.findViewById(R.id.sw_open_notification);
        notification.performClick();
        // The notification switch is saved under its own key.
        assertTrue(PreferenceUtil.getBoolean(app, "chuck_notification_state", false));

        // in the next process requests go through the inspector: sign-in reaches Home
        TestBackend.get();
        assertEquals(cn.com.calvera.jayfai.module.home.HomeActivity.class.getName(), TestBackend.signIn("admin").getComponent().getClassName());

        activity.findViewById(R.id.llayout_show_http).performClick();
        Intent chuckList = shadowOf(activity).getNextStartedActivity();
        // The viewer row opens the inspector's own list screen.
        assertEquals("com.readystatesoftware.chuck.internal.ui.MainActivity", chuckList.getComponent().getClassName());
        // the app declares the inspector's screen, and it lists the requests
        assertTrue(app.getPackageManager().resolveActivity(chuckList, 0) != null);
        android.app.Activity list = TestBackend.start(chuckList);
        // Waits until the list shows an entry containing restful, meaning the inspector recorded
        // requests.
        TestBackend.await(() -> TestBackend.texts(list).stream().anyMatch(t -> t.contains("restful")));

        chuck.performClick();
        // Turning the inspector off clears the flag and hides the row again.
        assertFalse(PreferenceUtil.getBoolean(app, "chuck_state", true));
        assertEquals(View.GONE, viewerRow.getVisibility());
    }
}
