/*
 * Checks shared widget behaviour, either through the screens that use it or on a bare Robolectric
 * activity. It covers the state layout's no-network, retry and empty states, a two-state text
 * view, how the marquee splits long text, state-layout sizing, and two popups. The test that cuts
 * the network relies on setUp having saved the active network first, so it can put it back. The
 * popup tests dismiss their popups before returning.
 */
package cn.com.calvera.jayfai.widget;

import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.texts;
import static cn.com.calvera.jayfai.module.common.Screens.awaitText;
import static cn.com.calvera.jayfai.module.common.Screens.search;
import static cn.com.calvera.jayfai.module.common.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import cn.com.calvera.android.kindframe.widget.BigImagePopup;
import cn.com.calvera.android.kindframe.widget.MoreMenuPopup;
import cn.com.calvera.android.kindwidget.statelayout.KindStateLayout;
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
import org.robolectric.android.controller.ActivityController;

/** The widgets' rules the screens rest on, through the screens that use them or on a plain screen. */
public class WidgetRulesTest extends AppTest {

    /**
     * The active network as it was before the test, kept so it can be restored after being set to
     * null.
     */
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
        // With no active network, the list shows its no-network state and none of its rows.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        InformationListActivity list = start(new Intent(RuntimeEnvironment.getApplication(), InformationListActivity.class).putExtra("busikey", "work_dynamic"));
        awaitText(list, "网络不可用，点击重试");
        assertFalse(texts(list).contains("园区召开二季度安全生产工作会议"));

        // The network is back before the retry tap, so the retry finds rows.
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        tap(list, "网络不可用，点击重试");
        awaitText(list, "园区召开二季度安全生产工作会议");
        assertFalse(texts(list).contains("网络不可用，点击重试"));
        // A search with no match gives the empty state, and an empty search brings all the rows
        // back.
        search(list, "没有这样的标题");
        awaitText(list, "暂无数据");
        search(list, "");
        awaitText(list, "园区召开二季度安全生产工作会议");

        // the list leaves the window and comes back, as a page of a pager does
        ViewGroup state = list.findViewById(R.id.kind_frame_id_state_layout);
        ViewGroup parent = (ViewGroup) state.getParent();
        int index = parent.indexOfChild(state);
        parent.removeView(state);
        // The layout is put back at the same index, so the layout order is unchanged; the search
        // after it checks that the empty state still shows once the view is reattached.
        parent.addView(state, index);
        search(list, "没有这样的标题");
        awaitText(list, "暂无数据");
        assertFalse(texts(list).contains("园区召开二季度安全生产工作会议"));
    }

    @Test
    public void aStateTextViewTellsItsListenerTheStateATapLeavesItIn() {
        // Built with an empty attribute set, not inflated from a layout.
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
        // Each click flips the checked state and calls the listener once, so two clicks give
        // selected, then unselected.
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
        // The marquee is split against this fixed 560 by 60 size.
        home.addContentView(marquee, new ViewGroup.LayoutParams(560, 60));
        String title = "园区召开二季度安全生产工作会议，部署汛期安全检查、消防设施年检和企业安全培训等各项重点工作，要求各单位落实责任";
        marquee.addModel(new MarqueeModel("INF009", title, "[2024-05-01]"));
        // laid out, as the window's layout pass does
        texts(home);
        // Firing the global-layout listeners and idling the main looper runs the work the marquee
        // does once it is laid out, before the pieces are read.
        marquee.getViewTreeObserver().dispatchOnGlobalLayout();
        ShadowLooper.idleMainLooper();
        StringBuilder pieces = new StringBuilder();
        // Joining the piece titles in order must give back the original title, so no text is lost
        // or repeated at a split.
        for (Object piece : marquee.getData()) pieces.append(((MarqueeModel) piece).getTitle());
        assertTrue(marquee.getData().size() > 1);
        assertEquals(title, pieces.toString());
        // The first piece is the one the view shows.
        assertTrue(Screens.texts(marquee).contains(marquee.getData().get(0).getTitle()));
    }

    @Test
    public void stateLayoutsOfDifferentSizesLayTheirStateViewsOutInTheirOwnBounds() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        KindStateLayout small = new KindStateLayout(screen);
        KindStateLayout large = new KindStateLayout(screen);
        small.showEmpty();
        large.showEmpty();
        // a layout pass measures every view of the screen, then lays them out
        small.measure(exactly(100), exactly(100));
        large.measure(exactly(200), exactly(300));
        small.layout(0, 0, 100, 100);
        large.layout(0, 0, 200, 300);
        // Each state view takes its own layout's size, 100 wide and 300 high, not the other
        // layout's size.
        assertEquals(100, small.getChildAt(0).getWidth());
        assertEquals(300, large.getChildAt(0).getHeight());
    }

    /**
     * An EXACTLY measure spec, which fixes the view at this size.
     */
    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void aBigImageShowsOverTheScreenThatAsksAfterAnEarlierScreenHasGone() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The first activity shows and dismisses the popup and is then fully destroyed.
        BigImagePopup.getInstance(first.get()).showResourceImage(R.drawable.kind_frame_drawable_ic_popup_close);
        BigImagePopup.getInstance(first.get()).dismiss();
        first.get().finish();
        first.pause().stop().destroy();

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // getInstance with the second activity must give a popup that shows, even though the
        // earlier activity has gone.
        BigImagePopup popup = BigImagePopup.getInstance(second);
        popup.showResourceImage(R.drawable.kind_frame_drawable_ic_popup_close);
        assertTrue(popup.isShowing());
        popup.dismiss();
        popup.clearInstance();
    }

    @Test
    public void aMoreMenuOfItsOwnHandsItsItemTapsItself() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MoreMenuPopup menu = new MoreMenuPopup(screen, "127.0.0.1");
        MoreMenuPopup[] tapped = new MoreMenuPopup[1];
        // The listener records the popup it is handed.
        menu.setOnItemClickListener((popup, adapter, view, position) -> tapped[0] = popup);
        menu.showPopupWindow();
        // The menu's content is found through Robolectric's latest popup window, and the item is
        // tapped by its text.
        tap(screen, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "刷新");
        // The listener must receive this same menu object.
        assertSame(menu, tapped[0]);
        menu.dismiss();
    }
}

