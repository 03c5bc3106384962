/*
 * Drives the signed-in Home screen through Robolectric against the in-process test backend,
 * checking what each tab shows and which screen each tap launches. Each test starts HomeActivity
 * with start(signIn(...)), finds a fragment's view, and waits with await until backend data
 * appears among its texts. It then taps a label and reads the launched Intent with next(). The
 * helpers assertOpens, loadedImages and myApps reduce an Intent, a view tree or the edit-menu
 * adapter to something simple to assert on. The test that adds a row to backend.store() removes it
 * again in a finally block, so the next test sees the table unchanged.
 */
package cn.com.calvera.jayfai.module.home;

import static cn.com.calvera.jayfai.TestBackend.await;
import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.signIn;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.toasts;
import static cn.com.calvera.jayfai.module.common.Screens.fragment;
import static cn.com.calvera.jayfai.module.common.Screens.tap;
import static cn.com.calvera.jayfai.module.common.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.enterprisetrends.EnterpriseTrendsListActivity;
import cn.com.calvera.jayfai.module.infocollection.AreaListFragment;
import cn.com.calvera.jayfai.module.infocollection.InfoCollectionActivity;
import cn.com.calvera.jayfai.module.information.InformationDetailActivity;
import cn.com.calvera.jayfai.module.information.InformationListActivity;
import cn.com.calvera.jayfai.module.investment.InvestmentActivity;
import cn.com.calvera.jayfai.module.investment.InvestmentAreaFragment;
import cn.com.calvera.jayfai.module.policies.PoliciesApplyActivity;
import cn.com.calvera.jayfai.module.projectdocking.ProjectDockingDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The Home tabs after sign-in, against the backend stand-in. */
public class HomeJobsTest extends AppTest {

    /**
     * Consumes the next started Intent and compares its target by class name. Passing a null
     * busikey skips the extra check.
     */
    private static void assertOpens(Class<?> screen, String busikey) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (busikey != null) assertEquals(busikey, intent.getStringExtra("busikey"));
    }

    /**
     * await repeats its check until it holds, so the assertions run only after the marquee has
     * been filled.
     */
    @Test
    public void theNoticeMarqueeShowsTheLatestWorkDynamicWithItsDateAndOpensIt() {
        HomeActivity home = start(signIn("admin"));
        View index = fragment(home, IndexFragment.class, null).requireView();
        await(() -> texts(index).contains("园区召开二季度安全生产工作会议"));
        // The date is shown in square brackets, for example "[2024-05-01]", as its own text next
        // to the title.
        assertTrue(texts(index).contains("[2024-05-01]"));
        tap(home, index, "园区召开二季度安全生产工作会议");
        // The detail screen is keyed by an "id" extra rather than "busikey", so assertOpens does
        // not fit here.
        Intent detail = next();
        assertEquals(InformationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("INF001", detail.getStringExtra("id"));
    }

    @Test
    public void theBannerShowsTheKeyEnterprisesWithTheirImagesAndNames() {
        HomeActivity home = start(signIn("admin"));
        ViewGroup banner = home.findViewById(R.id.banner);
        await(() -> texts(banner).contains("厦门云启智能科技有限公司"));
        // Text alone would pass before any picture arrives, so this also requires at least one
        // decoded bitmap in the banner.
        await(() -> loadedImages(banner) > 0);
    }

    @Test
    public void theBannerLeavesOutAKeyEnterpriseWithNoImage() {
        // The row has a name but an empty IMGList. It is inserted before sign-in so that it is
        // among the rows the banner loads.
        com.google.gson.JsonObject row = new com.google.gson.JsonObject();
        row.addProperty("CREATE_ID", "KE003");
        row.addProperty("KE_NAME", "厦门无图企业有限公司");
        row.add("IMGList", new com.google.gson.JsonArray());
        // The insert and the later removal both lock the store object, so they do not interleave
        // with other code that synchronizes on it.
        synchronized (backend.store()) {
            backend.store().insert("key_enterprises", row);
        }
        try {
            HomeActivity home = start(signIn("admin"));
            ViewGroup banner = home.findViewById(R.id.banner);
            await(() -> texts(banner).contains("厦门云启智能科技有限公司"));
            await(() -> loadedImages(banner) > 0);
            // The pictures have loaded by this point, so the image-less row's absence means it was
            // left out and not merely still loading.
            assertFalse(texts(banner).contains("厦门无图企业有限公司"));
        } finally {
            // Runs even when an assertion fails, which keeps key_enterprises as it was for later
            // tests.
            synchronized (backend.store()) {
                backend.store().table("key_enterprises").remove(row);
            }
        }
    }

    /**
     * Counts the ImageViews in a view tree that hold a BitmapDrawable, recursing through child
     * views. It idles the main looper at each call so that pending image callbacks are delivered
     * first. For example, a banner with two decoded pictures and one placeholder gives 2.
     */
    private static int loadedImages(View view) {
        ShadowLooper.idleMainLooper();
        // a decoded picture, not the placeholder shape
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() instanceof android.graphics.drawable.BitmapDrawable ? 1 : 0;
        // Views that are neither ImageViews nor groups, such as text views, add 0.
        int n = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += loadedImages(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    /**
     * The same index view is tapped four times. Each tap is followed by its own next(), so each
     * check reads the Intent of that tap.
     */
    @Test
    public void eachMenuTileOpensItsModuleScreen() {
        HomeActivity home = start(signIn("admin"));
        View index = fragment(home, IndexFragment.class, null).requireView();
        tap(home, index, "工作动态");
        assertOpens(InformationListActivity.class, "work_dynamic");
        tap(home, index, "政策申报");
        // The intent is checked by hand and then started, so the screen's own content can be
        // inspected as well.
        Intent apply = next();
        assertEquals(PoliciesApplyActivity.class.getName(), apply.getComponent().getClassName());
        // the administrator applies under its organisation's name
        assertTrue(texts(start(apply).getWindow().getDecorView()).contains("园区管理委员会"));
        tap(home, index, "楼宇招租");
        Intent investment = next();
        assertEquals(InvestmentActivity.class.getName(), investment.getComponent().getClassName());
        assertEquals("investment", investment.getStringExtra("busikey"));
        // Starting the intent shows that the screen really builds its area fragment, not just that
        // the intent was sent.
        assertNotNull(fragment(start(investment), InvestmentAreaFragment.class, null));
        tap(home, index, "资源采集");
        Intent collection = next();
        assertEquals(InfoCollectionActivity.class.getName(), collection.getComponent().getClassName());
        assertNotNull(fragment(start(collection), AreaListFragment.class, null));
    }

    @Test
    public void theCircleListsTheProjectsOfEachTypeAndOpensTheirDetail() {
        HomeActivity home = start(signIn("admin"));
        // The Circle tab is selected through the activity's tab layout before its fragments are
        // looked up.
        tap(home, home.mCtlMenu, "圈子");
        View circle = fragment(home, CircleFragment.class, null).requireView();
        // The third argument selects which of the content fragments to fetch. The two instances
        // are read separately so each list can be checked on its own.
        View funds = fragment(home, CirlceContentFragment.class, "ST001").requireView();
        View resources = fragment(home, CirlceContentFragment.class, "ST002").requireView();
        await(() -> texts(funds).contains("智能仓储项目寻求天使轮融资"));
        // only reviewed projects, each under its own type
        assertFalse(texts(funds).contains("新能源电池回收项目融资（待审核）"));
        // A project that shows under the other tab must not leak into this one.
        assertFalse(texts(funds).contains("共享实验室开放预约"));
        tap(home, circle, "找资源");
        await(() -> texts(resources).contains("共享实验室开放预约"));
        tap(home, resources, "共享实验室开放预约");
        Intent intent = next();
        assertEquals(ProjectDockingDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = start(intent);
        // TestBackend.texts reads a whole activity, while the texts imported from Screens reads a
        // single view.
        await(() -> TestBackend.texts(detail).contains("共享实验室开放预约"));
        assertTrue(TestBackend.texts(detail).containsAll(List.of("2024-10-01", "20万元", "林佳", "13800000002", "创新大厦5层")));
        tap(home, circle, "企业风采");
        // The key is spelled "enterprice_dynamic", exactly as the app sends it.
        assertOpens(EnterpriseTrendsListActivity.class, "enterprice_dynamic");
    }

    @Test
    public void theCircleKeepsItsFourTabsWhenItsViewIsMadeAgain() {
        HomeActivity home = start(signIn("admin"));
        tap(home, home.mCtlMenu, "圈子");
        CircleFragment circle = fragment(home, CircleFragment.class, null);
        // the view is destroyed and made again, as when the fragment comes back from the back stack
        home.getSupportFragmentManager().beginTransaction().detach(circle).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(circle).commitNow();
        // Both the pager adapter and the tab layout must hold exactly 4 entries after the view is
        // rebuilt.
        assertEquals(4, circle.mVpContent.getAdapter().getCount());
        assertEquals(4, circle.mCtlMenu.getTabCount());
        // A tab tap on the rebuilt view must still load that tab's content.
        tap(home, circle.requireView(), "找资源");
        View resources = fragment(home, CirlceContentFragment.class, "ST002").requireView();
        await(() -> texts(resources).contains("共享实验室开放预约"));
    }

    @Test
    public void theMessagesTabOpensTheNoticeListsFromTheStandIn() {
        HomeActivity home = start(signIn("admin"));
        View messages = fragment(home, MessageFragment.class, null).requireView();
        // The five category labels are present as soon as the view exists, with no await, unlike
        // the lists that come from the backend.
        assertTrue(texts(messages).containsAll(List.of("系统通知", "新闻公告", "工作动态", "政策法规", "推送记录")));
        tap(home, messages, "工作动态");
        Intent intent = next();
        assertEquals(InformationListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = start(intent);
        await(() -> TestBackend.texts(list).containsAll(List.of("园区召开二季度安全生产工作会议", "软件园一期完成消防设施年检")));
        // The list opened from 工作动态 holds only work items, so a system notice title must not
        // appear in it.
        assertFalse(TestBackend.texts(list).contains("系统将于周六凌晨升级维护"));
    }

    /**
     * The adapter holds a flat list of MenuSection items in which header entries separate the
     * groups. This collects the names of non-header items until the first header other than 我的应用.
     * For example, [header 我的应用, 企业风采, header 全部应用, 工作动态] gives [企业风采].
     */
    private static List<String> myApps(EditMenuActivity edit) {
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) edit.mRclvAllMenu.getAdapter()).getData()) {
            cn.com.calvera.jayfai.module.home.model.MenuSection s = (cn.com.calvera.jayfai.module.home.model.MenuSection) o;
            // Stopping at the next header keeps the items of the all-apps grid out of the result.
            if (s.isHeader && !"我的应用".equals(s.header)) break;
            if (!s.isHeader) names.add(s.t.getName());
        }
        return names;
    }

    @Test
    public void myAppsAreEditedSavedAndThereAfterARestart() {
        // Signs in without starting Home, because the test opens the edit screen directly.
        signIn("admin");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditMenuActivity.class);
        EditMenuActivity edit = start(intent);
        await(() -> myApps(edit).equals(List.of("企业风采")));
        View grid = edit.mRclvAllMenu;
        assertTrue(texts(grid).containsAll(List.of("全部应用", "工作动态", "楼宇招租", "企业空间")));
        tap(edit, edit.getWindow().getDecorView(), "编辑");
        tap(edit, grid, "企业风采");
        // Removing the only app left is refused with a toast, so the list stays [企业风采].
        await(() -> toasts().contains("至少保留一个应用"));
        tap(edit, grid, "工作动态");
        await(() -> myApps(edit).equals(List.of("企业风采", "工作动态")));
        tap(edit, grid, "企业风采");
        await(() -> myApps(edit).equals(List.of("工作动态")));
        // Only 完成 saves the change, which the 编辑成功 toast confirms.
        tap(edit, edit.getWindow().getDecorView(), "完成");
        await(() -> toasts().contains("编辑成功"));

        // After newProcess, the same intent builds a new EditMenuActivity. Its list can only match
        // what was saved, not the first activity's state.
        TestBackend.newProcess();
        EditMenuActivity again = start(intent);
        await(() -> myApps(again).equals(List.of("工作动态")));
    }
}
