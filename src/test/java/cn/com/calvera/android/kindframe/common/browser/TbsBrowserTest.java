/*
 * Tests the in-app browser screen. A caller activity starts it, and the test launches the intent
 * that start issued. The tests then check the loaded URL, the header colour, the mixed-content
 * setting, and the more menu's copy-link and open-in-browser items. open and more wrap the start
 * and menu steps, which the first test spells out inline.
 */
package cn.com.calvera.android.kindframe.common.browser;

import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.toasts;
import static cn.com.calvera.jayfai.module.common.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TbsBrowserTest extends AppTest {

    /**
     * A null colour selects the start overload without a colour argument, so the header keeps its
     * default.
     */
    private static TbsBrowserActivity open(String url, Integer colour) {
        android.app.Activity caller = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        if (colour == null) {
            TbsBrowserActivity.start(caller, url, true);
        } else {
            TbsBrowserActivity.start(caller, url, true, colour);
        }
        // Launches the browser from the next started intent, which the caller has just issued.
        return start(next());
    }

    private static void more(TbsBrowserActivity browser, String item) {
        browser.findViewById(R.id.webview_container_right_more).performClick();
        // The menu is a popup, so it is found as the application's latest popup window rather than
        // in the activity's view tree.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(browser, menu, item);
    }

    @Test
    public void opensThePageInItsColourWithTheMoreMenu() {
        String url = backend.baseUrl() + "do?action=query_information_detail&CREATE_ID=INF001";
        // a screen of the app asks for the page, with the more menu, in its colour
        android.app.Activity caller = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TbsBrowserActivity.start(caller, url, true, Color.BLUE);
        TbsBrowserActivity browser = start(next());

        // The wrapper view's getView() gives the platform WebView, whose Robolectric shadow
        // records the last loaded URL.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) browser.findViewById(R.id.kind_frame_id_browser)).getView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The header background is a ColorDrawable carrying the colour passed to start.
        assertEquals(Color.BLUE, ((ColorDrawable) browser.findViewById(R.id.rlayout_web_head).getBackground()).getColor());

        browser.findViewById(R.id.webview_container_right_more).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(browser, menu, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the exact requested URL on the clipboard and shows the copied toast.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toasts().contains("复制成功"));
    }

    @Test
    public void openedWithoutAColourItsHeaderIsWhite() {
        TbsBrowserActivity browser = open(backend.baseUrl() + "do?action=query_information_detail&CREATE_ID=INF001", null);
        // Without a colour, the header uses the white colour resource.
        assertEquals(browser.getResources().getColor(R.color.kind_frame_color_white),
                ((ColorDrawable) browser.findViewById(R.id.rlayout_web_head).getBackground()).getColor());
    }

    @Test
    public void aSecurePageLoadsNoPlainContentAndTheMenuTakesThePageShown() {
        String link = backend.baseUrl() + "do?action=query_information_detail&CREATE_ID=INF002";
        TbsBrowserActivity browser = open(backend.baseUrl() + "do?action=query_information_detail&CREATE_ID=INF001", Color.BLUE);
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) browser.findViewById(R.id.kind_frame_id_browser)).getView();
        // The page must refuse plain HTTP content inside a secure page.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // the user follows a link of the page
        web.loadUrl(link);
        // The menu acts on the URL now shown, not the one the browser was opened with.
        more(browser, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        more(browser, "浏览器打开");
        // Open in browser starts an intent whose data is the current link.
        assertEquals(link, next().getDataString());
    }
}
