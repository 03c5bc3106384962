package cn.com.calvera.jayfai.widget;

import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.texts;
import static cn.com.calvera.jayfai.module.common.Screens.awaitText;
import static cn.com.calvera.jayfai.module.common.Screens.search;
import static cn.com.calvera.jayfai.module.common.Screens.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.module.information.InformationListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The widgets' rules the screens rest on, through the screens that use them. */
public class WidgetRulesTest extends AppTest {

    private NetworkInfo network;

    @Before
    public void setUp() {
        network = connectivity().getActiveNetworkInfo();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void aListsStateLayoutShowsNoNetworkRetriesToTheRowsAndStillShowsEmptyAfterLeavingTheWindow() {
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        InformationListActivity list = start(new Intent(RuntimeEnvironment.getApplication(), InformationListActivity.class).putExtra("busikey", "work_dynamic"));
        awaitText(list, "网络不可用，点击重试");
        assertFalse(texts(list).contains("园区召开二季度安全生产工作会议"));

        shadowOf(connectivity()).setActiveNetworkInfo(network);
        tap(list, "网络不可用，点击重试");
        awaitText(list, "园区召开二季度安全生产工作会议");
        assertFalse(texts(list).contains("网络不可用，点击重试"));
        search(list, "没有这样的标题");
        awaitText(list, "暂无数据");
        search(list, "");
        awaitText(list, "园区召开二季度安全生产工作会议");

        // the list leaves the window and comes back, as a page of a pager does
        ViewGroup state = list.findViewById(R.id.kind_frame_id_state_layout);
        ViewGroup parent = (ViewGroup) state.getParent();
        int index = parent.indexOfChild(state);
        parent.removeView(state);
        parent.addView(state, index);
        search(list, "没有这样的标题");
        awaitText(list, "暂无数据");
        assertFalse(texts(list).contains("园区召开二季度安全生产工作会议"));
    }
}
