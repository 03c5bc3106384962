/*
 * Covers the property platform's repair, reservation and payment screens, opened from the app menu
 * or directly, with an enterprise account that adds and sees its own rows and a property staff
 * account that completes them. Photos reach the forms by answering the album picker's request with
 * temporary files. Finished uploads show up as confirmed rows in the store's attachments table,
 * which tests count before submitting. The photo viewer is reached from detail screens whose
 * ANNEX_FILE lists attachment uids the test inserted. Helpers that scan a store table hold the
 * store's lock, and one test holds it to keep a list from arriving.
 */
package cn.com.calvera.jayfai.module.propertyplatform;

import static cn.com.calvera.jayfai.TestBackend.await;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.toasts;
import static cn.com.calvera.jayfai.module.common.Screens.click;
import static cn.com.calvera.jayfai.module.common.Screens.dialog;
import static cn.com.calvera.jayfai.module.common.Screens.nextScreen;
import static cn.com.calvera.jayfai.module.common.Screens.openMenu;
import static cn.com.calvera.jayfai.module.common.Screens.fragment;
import static cn.com.calvera.jayfai.module.common.Screens.tap;
import static cn.com.calvera.jayfai.module.common.Screens.tapInDialog;
import static cn.com.calvera.jayfai.module.common.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.calvera.backend.Store;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.common.Screens;
import cn.com.calvera.jayfai.module.propertyplatform.propertypay.PropertyPayActivity;
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.PropertyRepairDisFinishListFragment;
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.PropertyRepairFinishListFragment;
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.ResourceOrderHadListFragment;
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.ResourceOrderPendingListFragment;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

public class PropertyPlatformTest extends AppTest {

    /**
     * Enterprise account used for adding rows; the last test shows it sees only some of the open
     * repairs.
     */
    private static final String ENTERPRISE = "91350200MA2Y000011";

    /**
     * Opens the repairs screen from the property platform menu for the given account; tab
     * fragments are then looked up on it.
     */
    private static Activity repairs(String account) {
        return openMenu(account, "物业平台", "物业报修");
    }

    /**
     * Reads the tab's texts afresh on each call, so a wait sees newly loaded rows.
     */
    private static List<String> shown(androidx.fragment.app.Fragment tab) {
        return texts(tab.getView());
    }

    /**
     * The user taps the form's + tile, 从相册选择, and picks photos in the album; PictureSelector answers
     * as on Android 10 and later: a content address and the compressed file.
     */
    private static void pickPhotos(Activity form, int count) throws Exception {
        String[] names = new String[count];
        // Names the photos photo0.png, photo1.png and so on; count 2 gives photo0.png and
        // photo1.png.
        for (int i = 0; i < count; i++) names[i] = "photo" + i + ".png";
        pickPhotos(form, names);
    }

    /** The same, for photos with these file names. */
    private static void pickPhotos(Activity form, String... names) throws Exception {
        RecyclerView photos = form.findViewById(R.id.rclv_leave_enclosure);
        // The + tile is taken as the first child of the last row in the photo list, and it is
        // tapped again until the chooser dialog appears, since the list may not be laid out at
        // first.
        await(() -> { click(((android.view.ViewGroup) photos.getChildAt(photos.getChildCount() - 1)).getChildAt(0)); return dialog() != null; });
        tapInDialog("从相册选择");
        ArrayList<LocalMedia> media = new ArrayList<>();
        // The files go into a fresh temporary directory, so names used by other tests never clash.
        File dir = Files.createTempDirectory("picked").toFile();
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            // Each file's bytes end with its index, so no two photos picked together have equal
            // contents.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, (byte) i});
            LocalMedia m = new LocalMedia();
            m.setPath("content://media/external/images/media/" + f.getName());
            // Only the compressed path names a file on disk; the content address is built from the
            // name alone.
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            media.add(m);
        }
        Intent picked = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, media);
        // The result goes to the album request the form started, with RESULT_OK, through
        // Robolectric's shadow of the form.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Uploaded and confirmed photos with the uids prefix1, prefix2, ...: their ANNEX_FILE. */
    private String files(String prefix, int count) {
        List<String> uids = new ArrayList<>();
        // All rows go in under one hold of the lock, so no backend reply sees only some of them.
        synchronized (backend.store()) {
            // Numbering starts at 1: files("PV", 3) inserts PV1, PV2 and PV3 and returns
            // "PV1,PV2,PV3".
            for (int i = 1; i <= count; i++) {
                JsonObject file = new JsonObject();
                file.addProperty("uid", prefix + i);
                file.addProperty("appId", "APP10007");
                file.addProperty("name", "photo" + i);
                file.addProperty("suffix", "png");
                file.addProperty("CONTENT", "iVBORw0KGgo=");
                file.addProperty("confirmed", true);
                backend.store().insert("attachments", file);
                uids.add(prefix + i);
            }
        }
        return String.join(",", uids);
    }

    /**
     * The detail lists its photos, of which the last has no row on screen; the user opens the viewer
     * on the first and swipes back to the last one. The viewer stays open over the detail.
     */
    private static void swipeViewerBackToAPhotoOffTheList(Activity detail, int photos) {
        RecyclerView images = detail.findViewById(R.id.rclv_enclosure);
        // Waits until the detail's adapter holds every photo before looking for views.
        await(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == photos);
        TestBackend.texts(detail);
        // No view holder at the last position means that photo's thumbnail is not laid out, which
        // is the case this helper needs.
        assertEquals(null, images.findViewHolderForLayoutPosition(photos - 1));
        click(images.getChildAt(0));
        // The viewer's pager is found by type among the dialog's views, with the depth-first
        // search below.
        ViewPager pager = (ViewPager) find(Screens.dialog().getWindow().getDecorView(), ViewPager.class);
        // One page back from the first photo, with no smooth scroll, reaches the last one.
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        // Running the main looper lets the page change and its callbacks finish before the viewer
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.dialog().isShowing());
        assertFalse(detail.isFinishing());
    }

    /** A file was confirmed under this name and suffix. */
    private boolean confirmedAs(String name, String suffix) {
        synchronized (backend.store()) {
            // Uploads store NAME and SUFFIX as separate fields, so "leak.edited.jpg" matches only
            // with NAME "leak.edited" and SUFFIX "jpg".
            return backend.store().table("attachments").stream().anyMatch(f -> suffix.equals(Store.text(f, "SUFFIX")) && name.equals(Store.text(f, "NAME")));
        }
    }

    private long confirmedFiles() {
        synchronized (backend.store()) {
            // Rows without a confirmed field, or with it false, are not counted; tests compare
            // this count before and after picking photos.
            return backend.store().table("attachments").stream().filter(f -> f.has("confirmed") && f.get("confirmed").getAsBoolean()).count();
        }
    }

    @Test
    public void anEnterpriseReportsARepairWithPhotosAndItShowsInTheOpenTab() throws Exception {
        Activity list = repairs(ENTERPRISE);
        PropertyRepairDisFinishListFragment open = fragment(list, PropertyRepairDisFinishListFragment.class, null);
        click(open.getView().findViewById(R.id.imgv_add));
        Activity form = nextScreen();
        // The area row is tapped until its dialog opens, since the areas arrive in a separate
        // reply.
        await(() -> { click(form.findViewById(R.id.llayout_bxquyu)); return dialog() != null; });
        tapInDialog("软件园二期公共区域");
        // Counting before picking lets the wait below spot exactly the two new uploads, whatever
        // earlier tests left in the table.
        long before = confirmedFiles();
        pickPhotos(form, 2);
        type(form, R.id.edt_lxfs, "13912345678");
        type(form, R.id.edt_content, "卫生间水管爆裂");
        click(form.findViewById(R.id.btn_submit));
        // Submitting while uploads are still running is refused with a toast, and the form stays
        // open.
        assertTrue(toasts().contains("请等待附件上传完成"));
        await(() -> confirmedFiles() == before + 2);
        // The main looper is run so the form takes in the finished uploads before the second
        // submit.
        ShadowLooper.idleMainLooper();
        click(form.findViewById(R.id.btn_submit));
        await(form::isFinishing);
        await(() -> shown(open).contains("报修内容：卫生间水管爆裂"));
        assertTrue(shown(open).contains("报修区域：软件园二期公共区域"));
        JsonObject saved = backend.store().first("property_repairs", "REPAIR_CONTENT", "卫生间水管爆裂");
        // ANNEX_FILE is a comma-separated list of uploaded ids, one per photo.
        assertEquals(2, saved.get("ANNEX_FILE").getAsString().split(",").length);
    }

    @Test
    public void aRepairsDetailShowsItsFieldsAndAPhotoOpensTheViewer() throws Exception {
        JsonObject file = new JsonObject();
        file.addProperty("uid", "F9");
        file.addProperty("appId", "APP10007");
        file.addProperty("name", "leak");
        file.addProperty("suffix", "png");
        file.addProperty("CONTENT", "iVBORw0KGgo=");
        file.addProperty("confirmed", true);
        backend.store().insert("attachments", file);
        // The confirmed attachment is tied to the repair by its uid, so the detail has exactly one
        // photo to show.
        backend.store().first("property_repairs", "CREATE_ID", "PR0001").addProperty("ANNEX_FILE", "F9");
        Activity list = repairs(ENTERPRISE);
        PropertyRepairDisFinishListFragment open = fragment(list, PropertyRepairDisFinishListFragment.class, null);
        // tap is retried by await until it succeeds, since the row appears only once the list has
        // loaded.
        await(() -> tap(open.getView(), "报修内容：三楼走廊灯不亮"));
        Activity detail = nextScreen();
        await(() -> TestBackend.texts(detail).contains("三楼走廊灯不亮"));
        assertTrue(TestBackend.texts(detail).containsAll(List.of("13800000011", "软件园一期公共区域", "2024-01-01")));
        RecyclerView images = detail.findViewById(R.id.rclv_enclosure);
        assertEquals(1, images.getAdapter().getItemCount());
        click(images.getChildAt(0));
        // The viewer counts as open when any shown dialog contains an ImageViewerPopupView.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && find(d.getWindow().getDecorView(), ImageViewerPopupView.class) != null));
    }

    /**
     * Depth-first search that returns the first view, in layout order, that is an instance of the
     * type, or null if the tree has none.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void propertyStaffCompleteARepairFromItsRowAndItMovesToRepaired() {
        Activity list = repairs("wuye1");
        PropertyRepairDisFinishListFragment open = fragment(list, PropertyRepairDisFinishListFragment.class, null);
        await(() -> shown(open).contains("报修内容：空调漏水"));
        RecyclerView rows = open.getView().findViewById(R.id.rclv_list);
        View row = Screens.find(rows, "报修内容：空调漏水");
        while (row.getParent() != rows) row = (View) row.getParent();
        click(row.findViewById(R.id.btn_confirm));
        // The confirm button is found by the app's own confirm string resource.
        tapInDialog(RuntimeEnvironment.getApplication().getString(R.string.kind_frame_string_confirm));
        PropertyRepairFinishListFragment done = fragment(list, PropertyRepairFinishListFragment.class, null);
        await(() -> !shown(open).contains("报修内容：空调漏水"));
        // The repaired tab is selected by its label before its list is read.
        assertTrue(tap(list.getWindow().getDecorView(), "已维修"));
        await(() -> shown(done).contains("报修内容：空调漏水"));
        // Completion sets the repair's REPAIR_TYPE to 1 in the store.
        assertEquals(1, backend.store().first("property_repairs", "CREATE_ID", "PR0002").get("REPAIR_TYPE").getAsInt());
    }

    @Test
    public void anEnterpriseReservesAResourceWithAPhotoAndItShowsInReserving() throws Exception {
        Activity list = openMenu(ENTERPRISE, "物业平台", "资源预约");
        ResourceOrderHadListFragment reserving = fragment(list, ResourceOrderHadListFragment.class, null);
        click(reserving.getView().findViewById(R.id.imgv_add));
        Activity form = nextScreen();
        // Confirming the date picker unchanged keeps its initial date, which the list later shows
        // as today.
        click(form.findViewById(R.id.llayout_yyrq));
        tapInDialog("确定");
        // The type dialog is reopened until it lists the expected type, since types arrive in a
        // separate reply.
        await(() -> { click(form.findViewById(R.id.llayout_yylx)); return dialog() != null && Screens.find(dialog().getWindow().getDecorView(), "多功能厅") != null; });
        tapInDialog("确定");
        await(() -> { click(form.findViewById(R.id.llayout_yyqy)); return dialog() != null && Screens.find(dialog().getWindow().getDecorView(), "软件园一期公共区域") != null; });
        tapInDialog("确定");
        type(form, R.id.edt_lxfs, "13912345678");
        type(form, R.id.edt_content, "新品路演");
        long before = confirmedFiles();
        pickPhotos(form, 1);
        click(form.findViewById(R.id.btn_confirm_submit));
        assertTrue(toasts().contains("请等待附件上传完成"));
        await(() -> confirmedFiles() == before + 1);
        ShadowLooper.idleMainLooper();
        click(form.findViewById(R.id.btn_confirm_submit));
        await(form::isFinishing);
        // Today's date is formatted with the JVM's default time zone, in the same pattern the list
        // uses for the reservation time.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        await(() -> shown(reserving).contains("预约时间：" + today));
        JsonObject saved = backend.store().first("reserve_resources", "RESERVE_CONTENT", "新品路演");
        // Confirming the type picker as first shown saves the type with id R1.
        assertEquals("R1", saved.get("RESERVE_TYPE_ID").getAsString());
        assertEquals(1, saved.get("ANNEX_FILE").getAsString().split(",").length);
    }

    @Test
    public void propertyStaffCompleteAReservationFromItsDetail() {
        Activity list = openMenu("wuye1", "物业平台", "资源预约");
        ResourceOrderHadListFragment reserving = fragment(list, ResourceOrderHadListFragment.class, null);
        // the seed's reservation, whatever other tests reserved
        await(() -> tap(reserving.getView(), "预约时间：2024-01-10"));
        Activity detail = nextScreen();
        await(() -> TestBackend.texts(detail).contains("季度例会"));
        // Completion is done from the detail's button, after which the detail finishes.
        click(detail.findViewById(R.id.btn_confirm));
        tapInDialog(RuntimeEnvironment.getApplication().getString(R.string.kind_frame_string_confirm));
        await(detail::isFinishing);
        await(() -> !shown(reserving).contains("预约时间：2024-01-10"));
        assertTrue(tap(list.getWindow().getDecorView(), "已预约"));
        // The booked tab's fragment is looked up after its tab is selected.
        await(() -> shown(fragment(list, ResourceOrderPendingListFragment.class, null)).contains("预约时间：2024-01-10"));
        // Completion sets RESERVE_TYPE to 1 on that reservation.
        assertEquals(1, backend.store().first("reserve_resources", "CREATE_ID", "RR0001").get("RESERVE_TYPE").getAsInt());
    }

    @Test
    public void aRepairPhotoNamedWithSeveralDotsOrNoneIsUploadedToo() throws Exception {
        Activity list = repairs(ENTERPRISE);
        click(fragment(list, PropertyRepairDisFinishListFragment.class, null).getView().findViewById(R.id.imgv_add));
        Activity form = nextScreen();
        long before = confirmedFiles();
        // One name has two dots and one has none; both must still add to the confirmed count.
        pickPhotos(form, "leak.edited.jpg", "leak");
        await(() -> confirmedFiles() == before + 2);
        // The name keeps everything before the last dot and the suffix takes what follows.
        assertTrue(confirmedAs("leak.edited", "jpg"));
    }

    @Test
    public void aReservationPhotoNamedWithSeveralDotsOrNoneIsUploadedToo() throws Exception {
        Activity list = openMenu(ENTERPRISE, "物业平台", "资源预约");
        click(fragment(list, ResourceOrderHadListFragment.class, null).getView().findViewById(R.id.imgv_add));
        Activity form = nextScreen();
        long before = confirmedFiles();
        pickPhotos(form, "hall.edited.jpg", "hall");
        await(() -> confirmedFiles() == before + 2);
        // The same split by the last dot holds for reservation uploads.
        assertTrue(confirmedAs("hall.edited", "jpg"));
    }

    @Test
    public void aReservationTypeConfirmedBeforeTheTypesArriveStaysUnchosen() {
        Activity list = openMenu(ENTERPRISE, "物业平台", "资源预约");
        click(fragment(list, ResourceOrderHadListFragment.class, null).getView().findViewById(R.id.imgv_add));
        // the stand-in answers nothing while the test holds its store: the type list is not in yet
        synchronized (backend.store()) {
            Activity form = nextScreen();
            TextView type = form.findViewById(R.id.tv_yylx);
            String shown = type.getText().toString();
            click(form.findViewById(R.id.llayout_yylx));
            tapInDialog("确定");
            // Confirming an empty picker leaves the type text unchanged and the form open.
            assertEquals(shown, type.getText().toString());
            assertFalse(form.isFinishing());
        }
    }

    // on a 360 x 640 dp phone
    @Test
    @Config(qualifiers = "xhdpi")
    public void theRepairViewerSwipesToAPhotoWhoseThumbnailIsOffTheList() {
        // Nine confirmed photos are attached, enough that the last has no thumbnail laid out on
        // this screen size.
        backend.store().first("property_repairs", "CREATE_ID", "PR0003").addProperty("ANNEX_FILE", files("PV", 9));
        Activity list = repairs(ENTERPRISE);
        PropertyRepairFinishListFragment done = fragment(list, PropertyRepairFinishListFragment.class, null);
        // The repair is a finished one, so the repaired tab is selected before its row is tapped.
        assertTrue(tap(list.getWindow().getDecorView(), "已维修"));
        await(() -> tap(done.getView(), "报修内容：门禁失灵"));
        swipeViewerBackToAPhotoOffTheList(nextScreen(), 9);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theReservationViewerSwipesToAPhotoWhoseRowIsOffTheList() {
        // Three photos are enough here; the helper still checks that the last one is off the list.
        backend.store().first("reserve_resources", "CREATE_ID", "RR0002").addProperty("ANNEX_FILE", files("RV", 3));
        Activity list = openMenu("wuye1", "物业平台", "资源预约");
        ResourceOrderPendingListFragment reserved = fragment(list, ResourceOrderPendingListFragment.class, null);
        assertTrue(tap(list.getWindow().getDecorView(), "已预约"));
        await(() -> tap(reserved.getView(), "预约时间：2023-12-05"));
        swipeViewerBackToAPhotoOffTheList(nextScreen(), 3);
    }

    @Test
    public void thePayScreenFetchesTheOrderAndShowsTheUnpaidAnswer() {
        TestBackend.signIn(ENTERPRISE);
        Activity pay = start(new Intent(RuntimeEnvironment.getApplication(), PropertyPayActivity.class));
        click(pay.findViewById(R.id.tv_pay));
        // Tapping pay must end in a failure toast carrying code 6001; the wait accepts any other
        // text around it.
        await(() -> toasts().stream().anyMatch(t -> t.startsWith("支付失败") && t.contains("6001")));
    }

    @Test
    public void theRepairFormRefusesMissingFields() {
        Activity list = repairs(ENTERPRISE);
        click(fragment(list, PropertyRepairDisFinishListFragment.class, null).getView().findViewById(R.id.imgv_add));
        Activity form = nextScreen();
        View submit = form.findViewById(R.id.btn_submit);
        // Each submit adds one toast for the first missing field: contact, then area once contact
        // is typed, then content once an area is picked.
        click(submit);
        type(form, R.id.edt_lxfs, "13912345678");
        click(submit);
        await(() -> { click(form.findViewById(R.id.llayout_bxquyu)); return dialog() != null; });
        tapInDialog("软件园一期公共区域");
        click(submit);
        // taps on the area row before its list arrived only say "暂无类型"
        List<String> shown = new java.util.ArrayList<>(toasts());
        shown.removeIf("暂无类型"::equals);
        // Only the last three remaining toasts are compared, so toasts from earlier tests do not
        // matter.
        assertEquals(List.of("请输入联系方式", "请选择报修区域", "请输入报修内容"), shown.subList(shown.size() - 3, shown.size()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void enterprisesSeeTheAddButtonAndTheirOwnRowsPropertyStaffSeeCompletion() {
        Activity mine = repairs(ENTERPRISE);
        PropertyRepairDisFinishListFragment open = fragment(mine, PropertyRepairDisFinishListFragment.class, null);
        await(() -> shown(open).contains("报修内容：三楼走廊灯不亮"));
        // The enterprise's open tab leaves out a repair that staff see below.
        assertFalse(shown(open).contains("报修内容：实验室排风扇异响"));
        // Enterprises get the add button and no completion bar; staff get the reverse.
        assertEquals(View.VISIBLE, open.getView().findViewById(R.id.imgv_add).getVisibility());
        assertEquals(View.GONE, open.getView().findViewById(R.id.llayout_repair_complete).getVisibility());

        Activity staff = repairs("wuye1");
        PropertyRepairDisFinishListFragment all = fragment(staff, PropertyRepairDisFinishListFragment.class, null);
        // Staff see every open repair, including the one hidden from the enterprise.
        await(() -> shown(all).containsAll(List.of("报修内容：三楼走廊灯不亮", "报修内容：实验室排风扇异响")));
        assertEquals(View.GONE, all.getView().findViewById(R.id.imgv_add).getVisibility());
        assertEquals(View.VISIBLE, all.getView().findViewById(R.id.llayout_repair_complete).getVisibility());
    }
}
