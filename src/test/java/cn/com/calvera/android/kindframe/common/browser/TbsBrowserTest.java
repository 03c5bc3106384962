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

    @Test
    public void opensThePageInItsColourWithTheMoreMenu() {
        String url = backend.baseUrl() + "do?action=query_information_detail&CREATE_ID=INF001";
        // a screen of the app asks for the page, with the more menu, in its colour
        android.app.Activity caller = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TbsBrowserActivity.start(caller, url, true, Color.BLUE);
        TbsBrowserActivity browser = start(next());

        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) browser.findViewById(R.id.kind_frame_id_browser)).getView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(Color.BLUE, ((ColorDrawable) browser.findViewById(R.id.rlayout_web_head).getBackground()).getColor());

        browser.findViewById(R.id.webview_container_right_more).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(browser, menu, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toasts().contains("复制成功"));
    }
}
