/*
 * Checks the favourites and history screens for one signed-in account. Each lists the backend's
 * rows, and a tapped row starts the browser with the page's detail URL and id. Reopening a
 * favourite is stored as a visit. An item just opened comes first in the history, and a search
 * then narrows it by title.
 */
package cn.com.calvera.jayfai.module.collection;

import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.signIn;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.texts;
import static cn.com.calvera.jayfai.module.common.Screens.awaitText;
import static cn.com.calvera.jayfai.module.common.Screens.fragmentView;
import static cn.com.calvera.jayfai.module.common.Screens.search;
import static cn.com.calvera.jayfai.module.common.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.calvera.backend.Store;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.browserrecord.BrowserRecordListActivity;
import cn.com.calvera.jayfai.module.common.TbsBrowserActivity;
import cn.com.calvera.jayfai.module.home.HomeActivity;
import cn.com.calvera.jayfai.module.home.PersonalFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FavouritesAndHistoryTest extends AppTest {

    /**
     * This is the URL a row's intent should carry, and only the id varies. For example, the
     * favourite's URL ends in CREATE_ID=INF003.
     */
    private String page(String id) {
        return backend.baseUrl() + "do?action=query_information_detail&CREATE_ID=" + id;
    }

    @Test
    public void theFavouritesListWhatTheUserMadeAFavouriteAndARowReopensThePage() {
        HomeActivity home = start(signIn("91350200MA2Y000011"));
        // The favourites entry lives in Home's personal tab.
        tap(home, fragmentView(home, PersonalFragment.class), "我的收藏");
        CollectionListActivity favourites = start(next());
        awaitText(favourites, "关于端午节放假安排的通知");
        tap(favourites, "关于端午节放假安排的通知");
        // The browser's intent is only inspected; the browser itself is not started.
        Intent intent = next();
        assertEquals(page("INF003"), intent.getStringExtra(TbsBrowserActivity.KEY_URL));
        assertEquals("INF003", intent.getStringExtra(TbsBrowserActivity.KEY_ID));
        // reopening it counts as browsing it
        TestBackend.await(() -> backend.store().where("browser_records", "BR_INFO_ID", "INF003").stream()
                .anyMatch(row -> "U0011".equals(Store.text(row, "OP_NO"))));
    }

    @Test
    public void theHistoryListsWhatTheUserOpenedAndARowReopensThePage() {
        HomeActivity home = start(signIn("91350200MA2Y000011"));
        tap(home, fragmentView(home, PersonalFragment.class), "浏览记录");
        BrowserRecordListActivity history = start(next());
        awaitText(history, "关于促进软件和信息技术服务业发展的若干措施");
        tap(history, "关于促进软件和信息技术服务业发展的若干措施");
        Intent intent = next();
        assertEquals(page("INF005"), intent.getStringExtra(TbsBrowserActivity.KEY_URL));
        assertEquals("INF005", intent.getStringExtra(TbsBrowserActivity.KEY_ID));
    }

    @Test
    public void anOpenedItemComesFirstInTheHistoryAndTheSearchFiltersByTitle() {
        // Signing in sets the session and saved user; the Home screen is not used.
        start(signIn("91350200MA2Y000011"));
        // busikey system_notice selects the notices list that holds the item opened next.
        Intent news = new Intent(RuntimeEnvironment.getApplication(), cn.com.calvera.jayfai.module.information.InformationListActivity.class).putExtra("busikey", "system_notice");
        cn.com.calvera.jayfai.module.information.InformationListActivity list = start(news);
        awaitText(list, "系统将于周六凌晨升级维护");
        tap(list, "系统将于周六凌晨升级维护");
        // This waits until the tap has started the browser, the step that sends the visit. The
        // intent itself is not needed.
        next();

        BrowserRecordListActivity history = start(new Intent(RuntimeEnvironment.getApplication(), BrowserRecordListActivity.class));
        awaitText(history, "系统将于周六凌晨升级维护");
        // The item just opened is listed above the older INF005 entry.
        assertTrue(texts(history).indexOf("系统将于周六凌晨升级维护") < texts(history).indexOf("关于促进软件和信息技术服务业发展的若干措施"));
        search(history, "软件");
        // The search result arrives over the network, so the test waits for the unmatched title to
        // go instead of checking at once.
        TestBackend.await(() -> !texts(history).contains("系统将于周六凌晨升级维护"));
        assertTrue(texts(history).contains("关于促进软件和信息技术服务业发展的若干措施"));
    }
}
