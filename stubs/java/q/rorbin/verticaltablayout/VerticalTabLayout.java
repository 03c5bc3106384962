// Stand-in for VerticalTabLayout 1.2.x: a vertical, scrollable list of tabs. Tabs come from a
// TabAdapter (or a ViewPager's adapter); a tap selects a tab and tells the listeners, and the
// ViewPager, when one is set up, follows and is followed.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private TabAdapter tabAdapter;
    private TabView selectedTab;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private final DataSetObserver pagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPager();
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position != getSelectedTabPosition()) setTabSelected(position);
        }
    };

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to ScrollView here: this stub reads none of the library's own layout
     * attributes (such as indicator colour and gravity, tab height and tab mode), and it draws no
     * indicator beside the selected tab, unlike the library.
     */
    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabAdapter = adapter;
        removeAllTabs();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            QTabView tab = new QTabView(getContext());
            tab.setTitle(adapter.getTitle(i));
            tab.setIcon(adapter.getIcon(i));
            tab.setBadge(adapter.getBadge(i));
            tab.setBackground(adapter.getBackground(i));
            addTab(tab);
        }
    }

    // Uses the pager's adapter for the tabs (its TabAdapter if it is one, else its page titles)
    // and keeps the selected tab and the shown page together.
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        if (pagerAdapter != null) pagerAdapter.unregisterDataSetObserver(pagerObserver);
        viewPager = pager;
        pagerAdapter = pager == null ? null : pager.getAdapter();
        if (pager == null) return;
        pager.addOnPageChangeListener(pageListener);
        if (pagerAdapter != null) pagerAdapter.registerDataSetObserver(pagerObserver);
        populateFromPager();
    }

    private void populateFromPager() {
        if (pagerAdapter == null) return;
        if (pagerAdapter instanceof TabAdapter) {
            setTabAdapter((TabAdapter) pagerAdapter);
        } else {
            removeAllTabs();
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                CharSequence t = pagerAdapter.getPageTitle(i);
                QTabView tab = new QTabView(getContext());
                tab.setTitle(new ITabView.TabTitle.Builder().setContent(t == null ? "" : t.toString()).build());
                addTab(tab);
            }
        }
        int current = viewPager.getCurrentItem();
        if (current != getSelectedTabPosition() && current < getTabCount()) setTabSelected(current);
    }

    public void addTab(TabView tab) {
        tab.setOnClickListener(v -> setTabSelected(tabStrip.indexOfChild(tab)));
        tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The first tab starts selected.
        if (selectedTab == null) {
            selectedTab = tab;
            tab.setChecked(true);
        }
    }

    public void removeAllTabs() {
        tabStrip.removeAllViews();
        selectedTab = null;
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    public TabView getTabAt(int position) {
        return (TabView) tabStrip.getChildAt(position);
    }

    public int getSelectedTabPosition() {
        return selectedTab == null ? -1 : tabStrip.indexOfChild(selectedTab);
    }

    // Selects the tab and tells the listeners (reselected when it already was selected).
    public void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        if (tab == null) return;
        boolean reselected = tab == selectedTab;
        if (!reselected) {
            if (selectedTab != null) selectedTab.setChecked(false);
            tab.setChecked(true);
            selectedTab = tab;
            scrollToTab(tab);
            if (viewPager != null && viewPager.getCurrentItem() != position
                    && pagerAdapter != null && position < pagerAdapter.getCount()) {
                viewPager.setCurrentItem(position, false);
            }
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (reselected) l.onTabReselected(tab, position);
            else l.onTabSelected(tab, position);
        }
    }

    private void scrollToTab(TabView tab) {
        post(() -> {
            int top = tab.getTop();
            int bottom = tab.getBottom();
            if (top < getScrollY()) smoothScrollTo(0, top);
            else if (bottom > getScrollY() + getHeight()) smoothScrollTo(0, bottom - getHeight());
        });
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
