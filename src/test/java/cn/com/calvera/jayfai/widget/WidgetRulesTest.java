package cn.com.calvera.jayfai.widget;

import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.texts;
import static cn.com.calvera.jayfai.module.common.Screens.awaitText;
import static cn.com.calvera.jayfai.module.common.Screens.search;
import static cn.com.calvera.jayfai.module.common.Screens.tap;
import static org.junit.Assert.assertEquals;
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
import cn.com.calvera.jayfai.module.common.Screens;
import cn.com.calvera.jayfai.module.home.HomeActivity;
import cn.com.calvera.jayfai.module.home.model.MarqueeModel;
import cn.com.calvera.jayfai.module.information.InformationListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

    @Test
    public void aStateTextViewTellsItsListenerTheStateATapLeavesItIn() {
        StateTextView view = new StateTextView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        List<String> told = new ArrayList<>();
        view.setOnStateChangedListener(new StateTextView.OnStateChangedListener() {
            @Override
            public void onSelected() {
                told.add("selected");
            }

            @Override
            public void onUnselected() {
                told.add("unselected");
            }
        });
        view.performClick();
        assertTrue(view.getIsChecked());
        view.performClick();
        assertFalse(view.getIsChecked());
        assertEquals(List.of("selected", "unselected"), told);
    }

    @Test
    public void aMarqueeNoticeTooLongForOneLineIsShownInPieces() {
        HomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        KindMarqueeView marquee = new KindMarqueeView(home);
        home.addContentView(marquee, new ViewGroup.LayoutParams(560, 60));
        String title = "园区召开二季度安全生产工作会议，部署汛期安全检查、消防设施年检和企业安全培训等各项重点工作，要求各单位落实责任";
        marquee.addModel(new MarqueeModel("INF009", title, "[2024-05-01]"));
        // laid out, as the window's layout pass does
        texts(home);
        marquee.getViewTreeObserver().dispatchOnGlobalLayout();
        ShadowLooper.idleMainLooper();
        StringBuilder pieces = new StringBuilder();
        for (Object piece : marquee.getData()) pieces.append(((MarqueeModel) piece).getTitle());
        assertTrue(marquee.getData().size() > 1);
        assertEquals(title, pieces.toString());
        assertTrue(Screens.texts(marquee).contains(marquee.getData().get(0).getTitle()));
    }
}

