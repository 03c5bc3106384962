/*
 * Tests for the Personal tab: password change, enterprise certification, the enterprise profile,
 * policy applications, the version check and update download, sharing, feedback and the message
 * board. newUser copies a seed account so a test may change its password, profile or status. home
 * and openRow sign in, switch Home's tab and start the screen a row requests. Other helpers tap
 * and then idle the main looper, wait for toasts and timers, read private fields by reflection,
 * pick a licence photo and register the download service's binder. Several helpers are static and
 * shared with other test classes, such as MessageRemindTest.
 */
package cn.com.calvera.jayfai.module.personal;

import static cn.com.calvera.jayfai.TestBackend.await;
import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.texts;
import static cn.com.calvera.jayfai.TestBackend.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.com.calvera.backend.Backend;
import cn.com.calvera.backend.Store;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.common.Screens;
import cn.com.calvera.jayfai.module.feedback.FeedbackFormActivity;
import cn.com.calvera.jayfai.module.home.HomeActivity;
import cn.com.calvera.jayfai.module.login.WelcomeActivity;
import cn.com.calvera.jayfai.module.messageboard.MessageBoardFormActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The jobs of the Personal tab, from sign-in through Home's "我的" tab. */
public class PersonalJobsTest extends AppTest {

    /** A new user like the seed account (password 123456) with the enterprise level given; its account. */
    public static String newUser(Backend backend, String like, int qyLevel) {
        // The seed user is deep-copied so the seed row is not changed. The new UT id serves as
        // both opNo and opAccount, and the copy gets the level given and password 123456. The
        // returned id is the account to sign in with.
        JsonObject user = backend.store().userByAccount(like).deepCopy();
        String opNo = backend.store().newId("UT");
        user.addProperty("opNo", opNo);
        user.addProperty("opAccount", opNo);
        user.addProperty("qyLevel", qyLevel);
        backend.store().addUser(user, "123456");
        return opNo;
    }

    /** Signs in and opens Home's tab (3 = 我的). */
    public static HomeActivity home(String account, int tab) {
        HomeActivity home = start(TestBackend.signIn(account));
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.ctl_menu)).getChildAt(0)).getChildAt(tab).performClick();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Signs in, opens the Personal tab and taps the row; the screen it opens. */
    static <T extends Activity> T openRow(String account, int row) {
        // Taps the row on the 我的 tab and starts the screen it requested.
        home(account, 3).findViewById(row).performClick();
        return start(next());
    }

    /** Taps the view; ButterKnife takes the next tap only after its re-enabling post has run. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The toasts shown after the first "from" ones. */
    static java.util.List<String> toastsSince(int from) {
        java.util.List<String> all = toasts();
        // Math.min keeps a start past the end valid: with from 5 and only 3 toasts, the result is
        // subList(3, 3), which is empty.
        return all.subList(Math.min(from, all.size()), all.size());
    }

    /** Lets FileDownloader bind its download service, as Android starts it for the app. */
    static void downloadServiceRuns() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Creates the separate-process download service under Robolectric and registers its binder
        // for that component. The app's bindService call then connects to a live service.
        Class<com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService> cls = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        Intent intent = new Intent(app, cls);
        android.os.IBinder binder = org.robolectric.Robolectric.buildService(cls, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, cls), binder);
    }

    /** Waits for the toast, then lets the screen's one-second timer run. */
    static void awaitToastAndTimer(String toast) {
        try {
            await(() -> toasts().contains(toast));
        } catch (AssertionError e) {
            throw new AssertionError("no " + toast + " in " + toasts());
        }
        // Advancing the main looper by one second runs the screen's delayed step, which follows
        // the toast.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Searches from the runtime class upward to the first class that declares the name, so private
     * fields of a superclass are found too.
     */
    public static Object field(Object owner, String name) {
        try {
            Class<?> cls = owner.getClass();
            while (java.util.Arrays.stream(cls.getDeclaredFields()).noneMatch(x -> x.getName().equals(name))) cls = cls.getSuperclass();
            java.lang.reflect.Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fills old, new and repeated password, then submits through click.
     */
    static void fillPasswords(Activity screen, String old, String pwd, String again) {
        type(screen, R.id.edtOldPwd, old);
        type(screen, R.id.edtNewPwd, pwd);
        type(screen, R.id.edtConfirmPwd, again);
        click(screen, R.id.btnSubmit);
    }

    @Test
    public void changePasswordSendsBothEncryptedAndAfterwardsOnlyTheNewOneSignsIn() {
        String account = newUser(backend, "91350200MA2Y000033", 0);
        ModifyPwdActivity screen = openRow(account, R.id.llayout_modifypwd);
        // The screen must hold the public key it fetched before the passwords can be sent
        // encrypted.
        await(() -> field(screen, "mPublicKeyModel") != null);
        // The old password is wrong, since newUser sets 123456, so the backend answers 原密码错误.
        fillPasswords(screen, "654321", "abc12345", "abc12345");
        await(() -> toasts().contains("原密码错误"));
        // and the loading dialog is gone
        assertEquals(null, Screens.dialog());
        fillPasswords(screen, "123456", "abc12345", "abc12345");
        // After success and the one-second timer, the screen goes to welcome as after a sign-out.
        awaitToastAndTimer(screen.getString(R.string.pe_modifyPwdSuccess));
        Intent welcome = next();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals(1, welcome.getIntExtra("key_out", 0));
        // The store now accepts only the new password.
        assertTrue(backend.store().checkPassword(account, "abc12345"));
        assertFalse(backend.store().checkPassword(account, "123456"));
    }

    @Test
    public void passwordFormRefusesEmptyUnequalOrWeakPasswordsBeforeSending() {
        ModifyPwdActivity screen = openRow(newUser(backend, "91350200MA2Y000033", 0), R.id.llayout_modifypwd);
        // Toasts from signing in are skipped by counting them first.
        int before = toasts().size();
        // In order: empty old password; unequal new passwords; letters only; digits only; four
        // characters. The last three get the format message.
        fillPasswords(screen, "", "abc12345", "abc12345");
        fillPasswords(screen, "123456", "abc12345", "abc12346");
        fillPasswords(screen, "123456", "abcdefgh", "abcdefgh");
        fillPasswords(screen, "123456", "12345678", "12345678");
        fillPasswords(screen, "123456", "ab12", "ab12");
        String weak = "密码格式不对，要求6位以上且包含字母和数字。";
        // Exactly these five toasts follow, one per attempt, in order.
        assertEquals(java.util.List.of(screen.getString(R.string.pe_inputOldPwd), "新密码和再次输入的新密码不一致", weak, weak, weak), toastsSince(before));
    }

    /** Picks the file through the "从相册选择" sheet and PictureSelector, as the user does. */
    static void pickPhoto(QiyeAuthenticationActivity screen, File photo) {
        ((ViewGroup) field(field(screen, "mSelectedImagesAdapter"), "mFooterLayout")).getChildAt(0).performClick();
        Screens.tapInDialog("从相册选择");
        Intent picker = next();
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/" + photo.getName());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker's result is delivered as PictureSelector returns it: one compressed
        // LocalMedia whose compress path is the real file.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /** The licence photo, in a file whose name holds more than one dot. */
    static File photo(Backend backend) throws Exception {
        // The name has the form "yyzz.<digits>.png", with more than one dot. The bytes are the
        // seed attachment F0YYZZ1 decoded from Base64.
        File photo = File.createTempFile("yyzz.", ".png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(Store.text(backend.store().first("attachments", "UID", "F0YYZZ1"), "CONTENT")));
        return photo;
    }

    static void fillCertification(Activity screen) {
        // Fills the five text fields of the form; the licence photo is added separately.
        type(screen, R.id.edt_qnyyze, "1200");
        type(screen, R.id.edt_bnzjyyze, "800");
        type(screen, R.id.edt_ssszd, "国家税务总局厦门市税务局");
        type(screen, R.id.edt_lxr, "李明");
        type(screen, R.id.edt_lxfs, "13800000000");
    }

    @Test
    public void enterpriseCertificationUploadsTheLicenceAndPutsTheUserUnderReview() throws Exception {
        String account = newUser(backend, "91350200MA2Y000033", 1);
        QiyeAuthenticationActivity screen = openRow(account, R.id.imgv_level);
        fillCertification(screen);
        pickPhoto(screen, photo(backend));
        // submitting before the upload has returned waits for it
        click(screen, R.id.btn_match);
        // Submitting while the upload is pending only shows the wait toast, and no certification
        // is stored.
        assertTrue(toasts().contains("请等待附件上传完成"));
        assertEquals(null, backend.store().first("enterprise_certifications", "OP_NO", account));
        // The upload is done once one of the account's attachments is CONFIRMED. Idling the main
        // looper then delivers the answer to the screen.
        await(() -> backend.store().where("attachments", "OP_NO", account).stream().anyMatch(a -> a.get("CONFIRMED").getAsBoolean()));
        ShadowLooper.idleMainLooper();
        click(screen, R.id.btn_match);
        await(screen::isFinishing);
        assertTrue(toasts().contains("认证信息提交成功"));
        JsonObject record = backend.store().first("enterprise_certifications", "OP_NO", account);
        assertEquals("国家税务总局厦门市税务局", Store.text(record, "TAXORG"));
        // The certification's YYZZ is the UID of the uploaded attachment.
        assertEquals(Store.text(backend.store().first("attachments", "OP_NO", account), "UID"), Store.text(record, "YYZZ"));
        // After submission the user's qyStatus is "1".
        assertEquals("1", Store.text(backend.store().user(account), "qyStatus"));
    }

    @Test
    public void certificationFormRefusesAnEmptyFieldAndAMissingLicence() {
        QiyeAuthenticationActivity screen = openRow(newUser(backend, "91350200MA2Y000033", 1), R.id.imgv_level);
        fillCertification(screen);
        int before = toasts().size();
        // An empty tax office is refused with its message. Once it is filled in, the missing
        // licence is refused next, giving exactly two toasts.
        type(screen, R.id.edt_ssszd, "");
        click(screen, R.id.btn_match);
        type(screen, R.id.edt_ssszd, "厦门税务局");
        click(screen, R.id.btn_match);
        assertEquals(java.util.List.of("请输入税务登记机关", "请选择营业执照附件"), toastsSince(before));
    }

    @Test
    public void enterpriseProfileShowsTheStoredProfileAndAnEditIsShownOnReopening() {
        String account = newUser(backend, "91350200MA2Y000011", 2);
        QiyeInfoActivity screen = openRow(account, R.id.llayout_enterprise_area);
        // Waits both for the stored profile to show and for jglxList to load, since the 机构类型
        // picker is built from that list.
        await(() -> texts(screen).contains("信息技术") && !((java.util.List<?>) field(screen, "jglxList")).isEmpty());
        assertTrue(texts(screen).containsAll(java.util.List.of("厦门云帆信息技术有限公司", "91350200MA2Y000011", "存续")));
        // a count not yet set is an empty field
        assertEquals("", ((EditText) screen.findViewById(R.id.edt_cyryqmrs)).getText().toString());
        click(screen, R.id.llayout_jglx);
        MaterialDialog pick = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Selects the item at index 1, 事业单位, as the dialog's list callback would.
        pick.onItemSelected(pick, new View(screen), 1, "事业单位", false);
        type(screen, R.id.edt_zyyw, "工业软件研发");
        click(screen, R.id.btn_save);
        await(screen::isFinishing);
        // The enterprise row QY0001 stores the choice as JGLX "20".
        assertEquals("20", Store.text(backend.store().first("enterprises", "CREATE_ID", "QY0001"), "JGLX"));

        // A fresh screen reads the profile again and shows the saved choice and business text.
        QiyeInfoActivity again = start(new Intent(RuntimeEnvironment.getApplication(), QiyeInfoActivity.class));
        await(() -> texts(again).contains("事业单位"));
        assertEquals("工业软件研发", ((EditText) again.findViewById(R.id.edt_zyyw)).getText().toString());
    }

    @Test
    public void myPolicyApplicationsListTheEnterprisesApplicationsWithTheirState() {
        // Seed account 011 opens its application records from the Personal tab.
        QiyeApplyActivity screen = openRow("91350200MA2Y000011", R.id.rlayout_apply_record);
        await(() -> texts(screen).contains("惠企政策：软件企业研发费用补助"));
        java.util.List<String> shown = texts(screen);
        assertTrue(shown.containsAll(java.util.List.of("惠企政策：高新技术企业认定奖励", "驳回", "驳回原因：缺少审计报告", "通过")));
        // An application that must not appear in this enterprise's list.
        assertFalse(shown.contains("惠企政策：智能制造示范项目扶持"));
        // scrolling reuses the rejected application's row for a passed one: no rejection reason stays
        androidx.recyclerview.widget.RecyclerView rows = screen.findViewById(R.id.rclv_list);
        cn.com.calvera.jayfai.module.personal.adapter.QiyeApplyRecordAdapter adapter = (cn.com.calvera.jayfai.module.personal.adapter.QiyeApplyRecordAdapter) rows.getAdapter();
        // Keeps the last index with STATUS 3, rejected, and the last with STATUS 2, passed. Both
        // stay 0 if no row has that status.
        int rejected = 0;
        int passed = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getSTATUS() == 3) rejected = i;
            if (adapter.getData().get(i).getSTATUS() == 2) passed = i;
        }
        com.chad.library.adapter.base.BaseViewHolder row = (com.chad.library.adapter.base.BaseViewHolder) rows.findViewHolderForAdapterPosition(rejected);
        // Rebinding the rejected row's holder with the passed application must hide the rejection
        // reason left from the earlier bind.
        adapter.onBindViewHolder(row, passed);
        assertEquals(View.GONE, row.getView(R.id.tv_backreason).getVisibility());
    }

    @Test
    public void versionShowsTheNewerVersionAndItsButtonDownloadsTheApkAndAsksToInstallIt() throws Exception {
        // Signing in first gives the version screen a signed-in user.
        home("91350200MA2Y000011", 3);
        VersionActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), VersionActivity.class));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // On failure, the message lists the texts on the screen.
        assertTrue(texts(screen).toString(), screen.findViewById(R.id.imgv_new).getVisibility() == View.VISIBLE);
        assertTrue(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本 V1.1") != null);
        // The download service must be bound before 立即更新 starts the download.
        downloadServiceRuns();
        Dialog popup = ShadowDialog.getLatestDialog();
        Screens.tapInDialog("立即更新");
        // A one-element array lets the lambda hand the started intent out.
        Intent[] started = new Intent[1];
        try {
            // the downloader hands its progress to the main thread in timed steps
            await(() -> {
                // Each poll advances the main looper's clock by 50 ms, so the downloader's timed
                // steps run.
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                return (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
            });
        } catch (AssertionError e) {
            // On timeout, the update button's text and the toasts show how far the download got.
            throw new AssertionError(((cn.com.calvera.android.kindframe.widget.AppUpdatePopupWindow) field(screen, "updatePopupWindow")).getUpdateButton().getText() + " " + toasts());
        }
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] served = Base64.getDecoder().decode(Store.text(backend.store().first("attachments", "UID", "F0APK11"), "CONTENT"));
        // The downloaded file's bytes must equal the seed attachment F0APK11.
        assertTrue(java.util.Arrays.equals(served, Files.readAllBytes(new File(install.getData().getPath()).toPath())));
    }

    @Test
    public void versionCompareShowsTheUpdateOnlyForAHigherVersionNumber() {
        // The seed row V0002 is changed in place for each case, and the finally block sets it back
        // to V1.1 for later tests.
        JsonObject newest = backend.store().first("app_versions", "APP_VERSION_ID", "V0002");
        home("91350200MA2Y000011", 3);
        try {
            // Cases: "v1.0", with a lowercase v, and "V0.9.9" must count as current; "V1.0.1" must
            // count as newer.
            for (String[] c : new String[][]{{"v1.0", "current"}, {"V0.9.9", "current"}, {"V1.0.1", "newer"}}) {
                newest.addProperty("VERSION_NUM", c[0]);
                // Resetting the dialogs keeps a popup from the previous case from counting.
                ShadowDialog.reset();
                VersionActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), VersionActivity.class));
                await(() -> screen.findViewById(R.id.imgv_new).getVisibility() == View.VISIBLE
                        || screen.findViewById(R.id.tv_already_newest).getVisibility() == View.VISIBLE);
                assertEquals(c[0], c[1].equals("newer"), screen.findViewById(R.id.imgv_new).getVisibility() == View.VISIBLE);
                // The update popup appears only for a newer version; c[0] names the failing case.
                assertEquals(c[0], c[1].equals("newer"), ShadowDialog.getLatestDialog() != null);
            }
        } finally {
            newest.addProperty("VERSION_NUM", "V1.1");
        }
    }

    @Test
    public void shareFromThePersonalTabShowsTheShareServicesAnswer() {
        home("91350200MA2Y000011", 3).findViewById(R.id.llayout_share).performClick();
        // Sharing fails in this environment, and the share service's reason is shown in the toast.
        await(() -> toasts().contains("分享失败，原因：此环境不支持分享"));
    }

    @Test
    public void feedbackAndMessageBoardSendTheMessageAndRefuseAnEmptyOne() {
        String account = newUser(backend, "91350200MA2Y000022", 1);
        FeedbackFormActivity feedback = openRow(account, R.id.llayout_feedback);
        int before = toasts().size();
        // The first submit is empty and is refused; the second sends the content.
        click(feedback, R.id.btn_submit);
        type(feedback, R.id.edt_content, "希望增加停车缴费提醒");
        click(feedback, R.id.btn_submit);
        awaitToastAndTimer("反馈成功");
        assertTrue(feedback.isFinishing());
        // Feedback is stored under the new user's OP_NO.
        assertEquals("希望增加停车缴费提醒", Store.text(backend.store().first("feedbacks", "OP_NO", account), "FB_CONTENT"));

        // The message board form is opened directly, while the same user is still signed in.
        MessageBoardFormActivity board = start(new Intent(RuntimeEnvironment.getApplication(), MessageBoardFormActivity.class));
        click(board, R.id.btn_submit);
        type(board, R.id.edt_content, "园区东门路灯损坏");
        click(board, R.id.btn_submit);
        awaitToastAndTimer("留言成功");
        assertTrue(board.isFinishing());
        assertEquals("园区东门路灯损坏", Store.text(backend.store().first("message_boards", "OP_NO", account), "MB_CONTENT"));
        // Exactly four toasts follow, a refusal and a success for each form, in this order.
        assertEquals(java.util.List.of("请输入反馈内容", "反馈成功", "请输入留言内容", "留言成功"), toastsSince(before));
    }
}
