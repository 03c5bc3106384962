/*
 * Tests of the launch path and the session. The launcher intent starts SplashActivity, which goes
 * on to WelcomeActivity and from there to LoginActivity. Each step is reached by starting the
 * intent the previous screen recorded. Tests cover a correct sign-in with its menus, refusals for
 * empty fields, wrong passwords and wrong captchas, and the emulator warning. They also cover
 * guest access, signing out, and re-signing in after another client takes the same account.
 * openLogin and type are shared by the sign-in tests.
 */
package cn.com.calvera.jayfai.module.login;

import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.com.calvera.android.kindframe.config.activity.TaskExecutor;
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.home.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class StartAndSignInTest extends AppTest {

    /**
     * The intent a launcher would send: MAIN action, LAUNCHER category, aimed at the splash.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
    }

    private LoginActivity openLogin() {
        // Splash, welcome and login are each started from the intent the screen before recorded;
        // openLogin returns once the login captcha exists.
        start(launcher());
        WelcomeActivity welcome = start(next());
        welcome.findViewById(R.id.tv_login).performClick();
        LoginActivity login = start(next());
        TestBackend.awaitCaptcha(login);
        return login;
    }

    /**
     * Fills all three fields, empty strings included, and taps login, so both refused and accepted
     * input go through the same path.
     */
    private static void type(LoginActivity login, String account, String password, String captcha) {
        ((EditText) login.findViewById(R.id.edtAccount)).setText(account);
        ((EditText) login.findViewById(R.id.edtPwd)).setText(password);
        ((EditText) login.findViewById(R.id.edt_verify_cdoe)).setText(captcha);
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void theAppStartsAtTheSplashAndGoesOnToWelcome() {
        start(launcher());
        assertEquals(WelcomeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashWithBackBeforeItsDelayOpensNoWelcome() throws Exception {
        // The splash delay runs on TaskExecutor's private scheduledExecutor, read by reflection so
        // the test can tell when its task has run.
        java.lang.reflect.Field field = TaskExecutor.class.getDeclaredField("scheduledExecutor");
        field.setAccessible(true);
        java.util.concurrent.ThreadPoolExecutor timer = (java.util.concurrent.ThreadPoolExecutor) field.get(TaskExecutor.getInstance());
        // The count taken before the splash starts lets the later wait recognise a task completed
        // after this point.
        long ran = timer.getCompletedTaskCount();
        SplashActivity splash = start(launcher());
        splash.onBackPressed();
        // the splash's delay has passed once its task has run and the timer has nothing left to run
        TestBackend.await(() -> timer.getCompletedTaskCount() > ran && timer.getQueue().isEmpty() && timer.getActiveCount() == 0);
        assertTrue(splash.isFinishing());
        // Back before the delay finished the splash, and the delayed step then started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rightAccountPasswordAndCaptchaReachHomeWithTheMenusOfTheUser() {
        LoginActivity login = openLogin();
        // Seed account wuye1 with password 123456 and the current captcha.
        type(login, "wuye1", "123456", TestBackend.captcha());
        Intent home = next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The signed-in user is kept by the application.
        assertEquals("wuye1", BaseJavaApplication.getInstance().getLoginUser().getOpAccount());
        HomeActivity activity = start(home);
        java.util.List<String> shown = TestBackend.texts(activity);
        System.out.println("HOME " + shown);
        // a property user's menus
        assertTrue(shown.containsAll(java.util.List.of("物业平台", "资源采集", "更多")));
        // The policy menu is not among a property user's menus.
        assertFalse(shown.contains("政策申报"));
    }

    @Test
    public void aWrongPasswordCaptchaOrEmptyFieldShowsItsMessageAndStays() {
        LoginActivity login = openLogin();
        // An empty account is refused first, whatever the captcha.
        type(login, "", "123456", "abcd");
        assertTrue(toasts().contains("请输入账号"));
        type(login, "admin", "wrong", TestBackend.captcha());
        TestBackend.await(() -> toasts().contains("用户名或密码错误"));
        // the refused sign-in used the captcha up: the user types once the new one is drawn
        TestBackend.await(() -> TestBackend.captcha() != null);
        // The right password with the wrong captcha is refused with its own message.
        type(login, "admin", "123456", "zzzz");
        TestBackend.await(() -> toasts().contains("验证码错误"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmulatorWarningLetsTheUserContinueToWelcome() {
        // Setting Build's fingerprint makes the app show its emulator warning at launch.
        org.robolectric.shadows.ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:user/release-keys");
        start(launcher());
        com.afollestad.materialdialogs.MaterialDialog warning = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("当前设备处于模拟器环境下，存在安全隐患，请注意保护帐号安全！", warning.getContentView().getText().toString());
        // The negative button dismisses the warning and the launch goes on to welcome.
        warning.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).performClick();
        assertEquals(WelcomeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aGuestReachesHomeWithTheGuestMenus() {
        start(launcher());
        WelcomeActivity welcome = start(next());
        welcome.findViewById(R.id.tv_visitor_visit).performClick();
        HomeActivity home = start(next());
        java.util.List<String> shown = TestBackend.texts(home);
        // Guest menus include policy applications and the guest label, and leave out resource
        // collection.
        assertTrue(shown.containsAll(java.util.List.of("政策申报", "物业平台", "游客用户")));
        assertFalse(shown.contains("资源采集"));
    }

    private static void signOut(HomeActivity home) {
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_content)).setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.llayout_exit).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
    }

    @Test
    public void aSessionTakenElsewhereSignsInAgainByItselfAndRepeatsTheRequest() throws Exception {
        HomeActivity home = start(TestBackend.signIn("guanli"));
        // the same account signs in on another device, which ends the app's session (code 13)
        cn.com.calvera.backend.Client other = new cn.com.calvera.backend.Client(backend.baseUrl());
        other.call("getVerifyCode");
        other.call(cn.com.calvera.backend.Backend.LOGIN_ACTION, "username", "guanli", "password",
                cn.com.calvera.android.kindframe.file.CipherUtil.encrypt(cn.com.calvera.backend.Backend.PASSWORD_KEY, "123456"),
                "verifycode", backend.captchaOf(other.ssoid()));
        signOut(home);
        // the app signed in again with the saved account and sent the sign-out once more
        assertEquals(WelcomeActivity.class.getName(), next().getComponent().getClassName());
        // The app's new sign-in ended the other client's session, so its own logout now gets code
        // 13.
        assertEquals(13, other.call(cn.com.calvera.backend.Backend.LOGOUT_ACTION).get("g_code").getAsInt());
    }

    @Test
    public void signingOutGoesBackToWelcomeAndForgetsTheUser() {
        HomeActivity home = start(TestBackend.signIn("admin"));
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_content)).setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.llayout_exit).performClick();
        com.afollestad.materialdialogs.MaterialDialog confirm = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("确定要注销登录吗？", confirm.getContentView().getText().toString());
        confirm.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        Intent welcome = next();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // Welcome is told by key_out 1 that it follows a sign-out.
        assertEquals(1, welcome.getIntExtra("key_out", 0));
        // The stored user is cleared.
        assertEquals(null, BaseJavaApplication.getInstance().getLoginUser());
    }
}
