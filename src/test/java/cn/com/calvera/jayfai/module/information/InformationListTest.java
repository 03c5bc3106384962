/*
 * Robolectric tests for the notice list and the notice detail screen, run against the test
 * backend's store. The list is opened from Home's Messages tab, or directly with a busikey extra.
 * Tests wait on the adapter's data or on the texts shown before checking paging, pull-to-refresh,
 * title search and the empty view. Detail tests read the HTML the screen handed to its web view
 * through Robolectric's WebView shadow. Rows a test inserts carry a CREATE_ID starting with "T",
 * so the @After hook can drop them before the next test.
 */
package cn.com.calvera.jayfai.module.information;

import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.signIn;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.texts;
import static cn.com.calvera.jayfai.module.common.Screens.awaitText;
import static cn.com.calvera.jayfai.module.common.Screens.fragmentView;
import static cn.com.calvera.jayfai.module.common.Screens.later;
import static cn.com.calvera.jayfai.module.common.Screens.search;
import static cn.com.calvera.jayfai.module.common.Screens.tap;
import static cn.com.calvera.jayfai.module.common.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.home.HomeActivity;
import cn.com.calvera.jayfai.module.home.IndexFragment;
import cn.com.calvera.jayfai.module.home.MessageFragment;
import cn.com.calvera.jayfai.module.information.adapter.InformationListAdapter;
import cn.com.calvera.jayfai.widget.KindMarqueeView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class InformationListTest extends AppTest {

    /** The notices a test added are gone for the next one. */
    @After
    public void removeAddedNotices() {
        // Any information row whose CREATE_ID starts with "T" is removed. That covers ids such as
        // "T1700000000000-3" from addNotices and "T-detail" from the detail test. Rows with other
        // ids, such as INF001, stay.
        backend.store().table("information").removeIf(row -> row.get("CREATE_ID").getAsString().startsWith("T"));
    }

    private static InformationListActivity open(String busikey) {
        // The busikey extra chooses which kind of notice the list loads; these tests pass
        // "system_notice" and "work_dynamic".
        return start(new Intent(RuntimeEnvironment.getApplication(), InformationListActivity.class).putExtra("busikey", busikey));
    }

    /**
     * Inserts count rows of type xtgg titled title+i, dated issued-i. A higher i is therefore
     * older: with issued 1700000000000 and count 25, row 1 is dated 1699999999999 and row 25 is
     * dated 1699999999975.
     */
    private void addNotices(int count, long issued, String title) {
        for (int i = 1; i <= count; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("CREATE_ID", "T" + issued + "-" + i);
            row.addProperty("TYPE", "xtgg");
            row.addProperty("TITLE", title + i);
            row.addProperty("ISSUE_DATE", issued - i);
            backend.store().insert("information", row);
        }
    }

    @Test
    public void newsFromTheMessageTabListsTheNews() {
        HomeActivity home = start(signIn("admin"));
        // Tapping the "新闻公告" entry in the Messages fragment records an intent, which next()
        // returns so that start can open the list.
        tap(home, fragmentView(home, MessageFragment.class), "新闻公告");
        InformationListActivity list = start(next());
        awaitText(list, "关于端午节放假安排的通知");
        List<String> shown = texts(list);
        // Either heading text is accepted for the list screen.
        assertTrue(shown.contains("新闻公告") || shown.contains("消息通知"));
        // A work-dynamic title must not show in this list.
        assertFalse(shown.contains("园区召开二季度安全生产工作会议"));
    }

    @Test
    public void theListPagesInTwentiesAsTheUserScrollsAndPullToRefreshReloads() {
        addNotices(25, 1700000000000L, "旧通知");
        InformationListActivity list = open("system_notice");
        RecyclerView rows = list.findViewById(R.id.rclv_list);
        InformationListAdapter adapter = (InformationListAdapter) rows.getAdapter();
        // The first page holds 20 rows. The seeded notice is newer than every added one, so it
        // comes first.
        TestBackend.await(() -> adapter.getData().size() == 20);
        assertEquals("系统将于周六凌晨升级维护", adapter.getData().get(0).TITLE);
        // Scrolling to position 20 and then laying the screen out through texts() reaches the
        // list's end, which asks for the next page.
        rows.scrollToPosition(20);
        texts(list);
        // 26 rows are the 25 added notices plus the one seeded notice, so the oldest added one,
        // 旧通知25, is last at index 25.
        until(() -> adapter.getData().size() == 26);
        assertEquals("旧通知25", adapter.getData().get(25).TITLE);

        // The new notice, dated 1799999999999, is newer than all others. A refresh reloads only
        // the first page of 20, with it at the top.
        addNotices(1, 1800000000000L, "新通知");
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        until(() -> adapter.getData().size() == 20);
        assertEquals("新通知1", adapter.getData().get(0).TITLE);
    }

    @Test
    public void theSearchBoxFiltersByTitleAndAnEmptyResultShowsTheEmptyView() {
        InformationListActivity list = open("work_dynamic");
        awaitText(list, "园区召开二季度安全生产工作会议");
        // Only titles containing the keyword remain.
        search(list, "消防");
        TestBackend.await(() -> !texts(list).contains("园区召开二季度安全生产工作会议"));
        assertTrue(texts(list).contains("软件园一期完成消防设施年检"));
        // No title matches, so the empty view's text appears and the earlier match goes.
        search(list, "没有这样的标题");
        awaitText(list, "暂无数据");
        assertFalse(texts(list).contains("软件园一期完成消防设施年检"));
        // An empty keyword brings back the unfiltered list and hides the empty view.
        search(list, "");
        awaitText(list, "园区召开二季度安全生产工作会议");
        assertFalse(texts(list).contains("暂无数据"));
    }

    @Test
    public void theIndexMarqueeOpensTheDetailWithTitleAndContent() {
        HomeActivity home = start(signIn("91350200MA2Y000011"));
        // The marquee on Home's index fragment shows work-dynamic titles once loaded; clicking its
        // current view requests the detail screen for INF001.
        KindMarqueeView marquee = fragmentView(home, IndexFragment.class).findViewById(R.id.marqueeView);
        TestBackend.await(() -> texts(home).contains("园区召开二季度安全生产工作会议"));
        marquee.getCurrentView().performClick();
        Intent intent = next();
        assertEquals("INF001", intent.getStringExtra("id"));
        InformationDetailActivity detail = start(intent);
        awaitText(detail, "园区召开二季度安全生产工作会议");
        com.tencent.smtt.sdk.WebView web = detail.findViewById(R.id.wbv_detail_content_new);
        // The SDK WebView wraps a platform WebView, reached with getView, whose shadow records the
        // last loadDataWithBaseURL call.
        android.webkit.WebView view = (android.webkit.WebView) web.getView();
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("汛期安全检查"));
    }

    @Test
    public void anArticleWithAColourAndAPercentReachesThePageWhole() {
        JsonObject row = new JsonObject();
        row.addProperty("CREATE_ID", "T-detail");
        row.addProperty("TYPE", "gzdt");
        row.addProperty("TITLE", "园区绿化提升工程完工");
        // Content holding a "#" colour and a "%" sign; the page must keep both characters as
        // written, along with the second paragraph.
        row.addProperty("CONTENT", "<p style=\"color:#2e7d32\">绿化覆盖率达到45%</p><p>下一步将建设口袋公园。</p>");
        row.addProperty("ISSUE_DATE", 1714521600000L);
        backend.store().insert("information", row);
        InformationDetailActivity detail = start(new Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity.class).putExtra("id", "T-detail"));
        awaitText(detail, "园区绿化提升工程完工");
        android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.wbv_detail_content_new)).getView();
        String page = shadowOf(view).getLastLoadDataWithBaseURL().data;
        // The page is passed as the assertion message, so a failure prints what was loaded.
        assertTrue(page, page.contains("color:#2e7d32") && page.contains("45%") && page.contains("下一步将建设口袋公园。"));
    }
}
