/*
 * Drives the in-app browser screen, TbsBrowserActivity, under Robolectric and checks what it does
 * against the test backend's store. Most tests reach the screen the way a user does, from a news
 * list or the browsing history, taking each intent the previous screen fired with next() and
 * starting it with start(). The helper web reaches the platform WebView inside the SDK's wrapper
 * so its shadow can report loads and reloads, and more taps an item of the popup menu. One test
 * binds CommonDetailKeyValueAdapter in a bare RecyclerView with no activity.
 */
package cn.com.calvera.jayfai.module.common;

import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.signIn;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.toasts;
import static cn.com.calvera.jayfai.module.common.Screens.awaitText;
import static cn.com.calvera.jayfai.module.common.Screens.fragmentView;
import static cn.com.calvera.jayfai.module.common.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import cn.com.calvera.backend.Store;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.common.adapter.CommonDetailKeyValueAdapter;
import cn.com.calvera.jayfai.module.common.model.CommonDetailModel;
import cn.com.calvera.jayfai.module.browserrecord.BrowserRecordListActivity;
import cn.com.calvera.jayfai.module.home.HomeActivity;
import cn.com.calvera.jayfai.module.home.MessageFragment;
import cn.com.calvera.jayfai.module.information.InformationListActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.smtt.sdk.CookieManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class WebDetailTest extends AppTest {

    /**
     * The cast holds only when getView() returns a platform android.webkit.WebView; that lets
     * shadowOf report the last loaded URL and the reload count.
     */
    private static android.webkit.WebView web(TbsBrowserActivity browser) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) browser.findViewById(R.id.kind_frame_id_browser)).getView();
    }

    private static void more(TbsBrowserActivity browser, String item) {
        // The next line reads the latest popup at once, without idling the looper, so this click
        // must show the popup synchronously.
        browser.findViewById(R.id.webview_container_right_more).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup has its own window, so this overload of Screens.tap lays it out at phone width
        // before it looks for the item's text.
        tap(browser, menu, item);
    }

    @Test
    public void aNewsRowOpensItsWebPageRecordedInHistoryAndTheMoreMenuWorks() {
        HomeActivity home = start(signIn("admin"));
        // The entry sits in MessageFragment's view, so the search is limited to that fragment
        // rather than the whole Home screen.
        tap(home, fragmentView(home, MessageFragment.class), "工作动态");
        InformationListActivity list = start(next());
        awaitText(list, "园区召开二季度安全生产工作会议");
        tap(list, "园区召开二季度安全生产工作会议");
        Intent intent = next();
        // The expected address is the backend's base URL plus the detail action and the tapped
        // item's CREATE_ID, INF001.
        String url = backend.baseUrl() + "do?action=query_information_detail&CREATE_ID=INF001";
        assertEquals(url, intent.getStringExtra(TbsBrowserActivity.KEY_URL));
        // Opening an item stores a browsing record for the signed-in user, expected with OP_NO
        // U0001. The request runs off the main thread, so the store is polled until the row
        // appears.
        TestBackend.await(() -> backend.store().where("browser_records", "BR_INFO_ID", "INF001").stream()
                .anyMatch(row -> "U0001".equals(Store.text(row, "OP_NO"))));

        TbsBrowserActivity browser = start(intent);
        // The browser loads exactly the URL it was given in the intent.
        assertEquals(url, shadowOf(web(browser)).getLastLoadedUrl());
        more(browser, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toasts().contains("复制成功"));
        more(browser, "刷新");
        // Reload counts add up over the test: this first "刷新" makes it 1.
        assertEquals(1, shadowOf(web(browser)).getReloadInvocations());
        more(browser, "浏览器打开");
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        // A cookie is set first so that clearing can be seen; the menu item must remove it and
        // reload again, which takes the count to 2.
        CookieManager.getInstance().setCookie(url, "seen=1");
        more(browser, "清除缓存并刷新");
        assertNull(CookieManager.getInstance().getCookie(url));
        assertEquals(2, shadowOf(web(browser)).getReloadInvocations());
    }

    @Test
    public void theFavouriteControlAddsAndRemovesTheItemFromTheFavourites() {
        start(signIn("91350200MA2Y000011"));
        BrowserRecordListActivity history = start(new Intent(RuntimeEnvironment.getApplication(), BrowserRecordListActivity.class));
        awaitText(history, "关于促进软件和信息技术服务业发展的若干措施");
        tap(history, "关于促进软件和信息技术服务业发展的若干措施");
        // The history row opens the same browser screen as a news row does.
        TbsBrowserActivity browser = start(next());
        View star = browser.findViewById(R.id.imgv_collect);
        assertEquals(View.VISIBLE, star.getVisibility());
        // the screen asks whether the item is a favourite and sets the star from the reply: tap after the
        // presenter has handed it on (its log line comes first)
        TestBackend.await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("result(") && log.msg.contains("ISCOLLECTED")));

        // The first tap adds the item to the favourites, and the toast shows once the backend has
        // answered.
        star.performClick();
        TestBackend.await(() -> toasts().contains("收藏成功"));
        // kept under the web page's title (on the host, the page's address)
        assertEquals("U0011", Store.text(backend.store().first("collections", "CL_INFO_ID", "INF005"), "OP_NO"));

        star.performClick();
        // the confirm dialog, not the loading dialog that may have been shown after it
        TestBackend.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MaterialDialog && d.isShowing()));
        // reduce((a, b) -> b) keeps the last showing MaterialDialog in the order the dialogs were
        // shown.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MaterialDialog && d.isShowing()).reduce((a, b) -> b).get();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        TestBackend.await(() -> toasts().contains("取消收藏成功"));
        // Confirming deletes the favourite's row from the store.
        assertNull(backend.store().first("collections", "CL_INFO_ID", "INF005"));
    }

    @Test
    public void aDetailRowWithItsOwnLayoutShowsItOnceWhenBoundAgain() {
        Context app = RuntimeEnvironment.getApplication();
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(app);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(app));
        // With no item animator, notifyItemChanged rebinds the same holder in place, so any
        // content added on a second bind stays in that one row.
        list.setItemAnimator(null);
        java.util.List<CommonDetailModel<?>> rows = new java.util.ArrayList<>();
        // A TYPE_LAYOUT row inflates the given layout into the row's llayout_layout_root.
        rows.add(new CommonDetailModel<>(CommonDetailModel.TYPE_LAYOUT, R.layout.layout_item_detail_title));
        CommonDetailKeyValueAdapter adapter = new CommonDetailKeyValueAdapter(rows);
        list.setAdapter(adapter);
        // Screens.texts measures and lays out the list at 720 by 1280, which makes the
        // RecyclerView create and bind its rows.
        Screens.texts(list);
        adapter.notifyItemChanged(0);
        Screens.texts(list);
        android.view.ViewGroup root = list.findViewById(R.id.llayout_layout_root);
        // After two binds the root must hold a single child; a second copy of the layout would
        // make the count 2.
        assertEquals(1, root.getChildCount());
    }

    @Test
    public void aSecurePageLoadsNoPlainContentAndTheMenuTakesThePageShown() {
        // The followed link names a different item, INF002, so the menu's use of the page on show
        // can be told apart from the starting URL.
        String link = backend.baseUrl() + "do?action=query_information_detail&CREATE_ID=INF002";
        // TbsBrowserActivity.start needs a caller, so a bare activity is built and set up to serve
        // as one.
        android.app.Activity caller = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TbsBrowserActivity.start(caller, backend.baseUrl() + "do?action=query_information_detail&CREATE_ID=INF001", false, Color.BLUE);
        TbsBrowserActivity browser = start(next());
        // Mixed content must never be allowed on the page.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(browser).getSettings().getMixedContentMode());

        // the user follows a link of the page
        web(browser).loadUrl(link);
        more(browser, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the page now shown, not the URL the screen was started with.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        more(browser, "浏览器打开");
        // "浏览器打开" likewise sends out the page now shown.
        assertEquals(link, next().getDataString());
    }
}

