/*
 * Walks events through the smart-management screens as user chengguan1: confirming, misreporting
 * and ignoring them on the examine and re-examine tabs, filtering them by name, and reading the
 * per-period statistics tabs. Most tests first reset the seeded smart_events rows they read
 * through event() or happenedHoursAgo(), because the store outlives a test. The tests then drive
 * the UI and use await until the store's handlestatus or the list texts reach the expected value.
 * Store reads and updates are made under a lock on the store object.
 */
package cn.com.calvera.jayfai.module.smartmanage;

import static cn.com.calvera.jayfai.TestBackend.await;
import static cn.com.calvera.jayfai.TestBackend.toasts;
import static cn.com.calvera.jayfai.module.common.Screens.later;
import static cn.com.calvera.jayfai.module.common.Screens.click;
import static cn.com.calvera.jayfai.module.common.Screens.openMenu;
import static cn.com.calvera.jayfai.module.common.Screens.fragment;
import static cn.com.calvera.jayfai.module.common.Screens.tapInDialog;
import static cn.com.calvera.jayfai.module.common.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.calvera.backend.Backend;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.module.common.Screens;
import cn.com.calvera.jayfai.module.common.CommonListPageFragment;
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.EventHandleListFragment;
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.EventManageExamineListFragment;
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.EventManageReExamineListFragment;
import cn.com.calvera.jayfai.module.smartmanage.eventstatistics.Last24HoursStatisticsFragment;
import cn.com.calvera.jayfai.module.smartmanage.eventstatistics.LastMonthStatisticsFragment;
import cn.com.calvera.jayfai.module.smartmanage.eventstatistics.LastWeekStatisticsFragment;

import org.junit.Test;

public class SmartManageTest extends AppTest {

    /**
     * Reads handlestatus as a string from the first smart_events row with this alarmid.
     */
    private static String status(Backend backend, String id) {
        synchronized (backend.store()) {
            return backend.store().first("smart_events", "alarmid", id).get("handlestatus").getAsString();
        }
    }

    /** Taps a button of the list row showing this event. */
    private static void tapRow(Fragment tab, String alarmid, int button) {
        RecyclerView list = tab.getView().findViewById(R.id.rclv_list);
        // Retried until a row with this number is among the RecyclerView's attached children,
        // because the list fills in after loading.
        await(() -> {
            texts(tab.getView());
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // The match is on the whole label text, so an empty alarmid finds only a row whose
                // number is empty; confirmingAnEventWithoutANumberLeavesNoLoadingDialogUp relies
                // on this.
                if (texts(row).contains("事件编号：" + alarmid)) {
                    click(row.findViewById(button));
                    return true;
                }
            }
            return false;
        });
    }

    /** The user pulls an already loaded tab to reload it. */
    private static void pull(Fragment tab) {
        ((CommonListPageFragment<?, ?, ?>) tab).reloadList();
    }

    @Test
    public void anEventIsConfirmedThenFiledAndShowsAmongTheHandledOnes() {
        // EV0001 is put back to status 0, the status it has on the examine tab.
        event("EV0001", "0", 1716249600000L);
        Activity events = openMenu("chengguan1", "智慧管理", "事件管理");
        Fragment examine = fragment(events, EventManageExamineListFragment.class, null);
        await(() -> texts(examine.getView()).contains("事件地点：软件园二期观日路"));
        assertTrue(texts(examine.getView()).containsAll(java.util.List.of("报警时间：2024-05-21", "审核状态：待审核")));
        // The confirm here takes the status from 0 to 4 and drops the row from the examine tab.
        tapRow(examine, "EV0001", R.id.btn_confirm);
        tapInDialog("确认");
        await(() -> toasts().contains("状态变更成功"));
        assertEquals("4", status(backend, "EV0001"));
        await(() -> !texts(examine.getView()).contains("事件编号：EV0001"));
        Fragment recheck = fragment(events, EventManageReExamineListFragment.class, null);
        pull(recheck);
        tapRow(recheck, "EV0001", R.id.btn_confirm);
        tapInDialog("确认");
        // The confirm on the re-examine tab takes the status from 4 to 3, and after a reload the
        // event is listed on the handled tab.
        await(() -> "3".equals(status(backend, "EV0001")));
        Fragment handled = fragment(events, EventHandleListFragment.class, null);
        pull(handled);
        await(() -> texts(handled.getView()).contains("事件编号：EV0001"));
    }

    @Test
    public void confirmingAnEventWithoutANumberLeavesNoLoadingDialogUp() {
        // A hand-built event with no alarmid property; the finally block removes this same object
        // so later tests see only the seeded rows.
        com.google.gson.JsonObject event = new com.google.gson.JsonObject();
        event.addProperty("name", "井盖缺失");
        event.addProperty("alarmtime", 1716300000000L);
        event.addProperty("location", "软件园一期观日路口");
        event.addProperty("handlestatus", "0");
        event.addProperty("FILE_PATH", "event/EV0001");
        backend.store().insert("smart_events", event);
        try {
            Activity events = openMenu("chengguan1", "智慧管理", "事件管理");
            Fragment examine = fragment(events, EventManageExamineListFragment.class, null);
            // its row shows an empty number
            tapRow(examine, "", R.id.btn_confirm);
            tapInDialog("确认");
            // This is checked at once, not awaited, so the dialog must already be hidden when the
            // confirm tap returns.
            assertFalse(((android.app.Dialog) cn.com.calvera.jayfai.module.personal.PersonalJobsTest.field(examine, "progressDialog")).isShowing());
        } finally {
            synchronized (backend.store()) {
                backend.store().table("smart_events").remove(event);
            }
        }
    }

    /** The texts of the list row showing this event. */
    private static java.util.List<String> row(Fragment tab, String alarmid) {
        RecyclerView list = tab.getView().findViewById(R.id.rclv_list);
        texts(tab.getView());
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.List<String> row = texts(list.getChildAt(i));
            if (row.contains("事件编号：" + alarmid)) return row;
        }
        // An empty list when no attached row shows the number, so the callers' contains checks
        // fail and await tries again.
        return java.util.List.of();
    }

    @Test
    public void aMisreportAndAnIgnoredEventAreFiledWithTheirStatus() {
        event("EV0001", "0", 1716249600000L);
        // EV0002 starts at status 4, which puts it on the re-examine tab.
        event("EV0002", "4", 1716163200000L);
        Activity events = openMenu("chengguan1", "智慧管理", "事件管理");
        tapRow(fragment(events, EventManageExamineListFragment.class, null), "EV0001", R.id.btn_misreport);
        tapInDialog("确认");
        // A misreport sets status 1 and an ignore sets status 2; the handled tab then names each
        // status in its row.
        await(() -> "1".equals(status(backend, "EV0001")));
        showTab(events, "事件复核");
        tapRow(fragment(events, EventManageReExamineListFragment.class, null), "EV0002", R.id.btn_ignore);
        tapInDialog("确认");
        await(() -> "2".equals(status(backend, "EV0002")));
        showTab(events, "事件处置");
        Fragment handled = fragment(events, EventHandleListFragment.class, null);
        await(() -> row(handled, "EV0001").contains("审核状态：误报") && row(handled, "EV0002").contains("审核状态：忽略"));
    }

    @Test
    public void theSearchWordKeepsTheEventsOfThatName() {
        event("EV0001", "0", 1716249600000L);
        // Both events wait for examination, but only EV0002 matches the search word, so it alone
        // should remain.
        event("EV0002", "0", 1716163200000L);
        Activity events = openMenu("chengguan1", "智慧管理", "事件管理");
        Fragment examine = fragment(events, EventManageExamineListFragment.class, null);
        await(() -> texts(examine.getView()).contains("事件编号：EV0001"));
        ((android.widget.EditText) examine.getView().findViewById(R.id.edt_search_key)).setText("乱堆");
        later(400);
        await(() -> texts(examine.getView()).contains("事件编号：EV0002") && !texts(examine.getView()).contains("事件编号：EV0001"));
    }

    /** The backend outlives a test: each test sets the events it reads. */
    private void event(String id, String status, long alarmtime) {
        synchronized (backend.store()) {
            // Changes the seeded row in place rather than inserting, so only alarmids already in
            // the store can be set.
            backend.store().first("smart_events", "alarmid", id).addProperty("handlestatus", status);
            backend.store().first("smart_events", "alarmid", id).addProperty("alarmtime", alarmtime);
        }
    }

    private void happenedHoursAgo(String id, String status, long hours) {
        // Example: hours 72 gives now minus 259,200,000 ms, inside the week and month periods but
        // not the last 24 hours.
        event(id, status, System.currentTimeMillis() - hours * 3600_000L);
    }

    /**
     * Waits until the wanted text shows, so the tab's texts are read only after it has loaded.
     */
    private static java.util.List<String> shownIn(Activity a, Class<? extends Fragment> type, String wanted) {
        Fragment f = fragment(a, type, null);
        await(() -> texts(f.getView()).contains(wanted));
        return texts(f.getView());
    }

    private static void showTab(Activity a, String title) {
        await(() -> Screens.tap(a.getWindow().getDecorView(), title));
    }

    @Test
    public void eachStatisticsTabCountsTheEventsOfItsPeriod() {
        // The ages are 1 hour, 3 days and 10 days, so the events fall into one, two and three of
        // the periods.
        happenedHoursAgo("EV0001", "0", 1);
        happenedHoursAgo("EV0002", "4", 24 * 3);
        happenedHoursAgo("EV0003", "3", 24 * 10);
        Activity stats = openMenu("chengguan1", "智慧管理", "事件统计");
        java.util.List<String> day = shownIn(stats, Last24HoursStatisticsFragment.class, "占道经营");
        // Only EV0001 is within 24 hours, and its status 0 counts as unhandled: 0 handled, 1
        // unhandled, 0/1 = 0.00%. The tab's first text is left out of the comparison.
        assertEquals(java.util.List.of("已处置：", " 0", "未处置：", " 1", "处置完成率：", "0.00%", "占道经营", "1"), day.subList(1, day.size()));
        showTab(stats, "近一周");
        java.util.List<String> week = shownIn(stats, LastWeekStatisticsFragment.class, "乱堆物料");
        // EV0001 and EV0002 fall within the week; statuses 0 and 4 both count as unhandled, giving
        // 0, 2 and 0.00%.
        assertTrue(week.containsAll(java.util.List.of(" 0", " 2", "0.00%")));
        showTab(stats, "近一月");
        java.util.List<String> month = shownIn(stats, LastMonthStatisticsFragment.class, "33.33%");
        // All three events fall within the month, and only EV0003's status 3 counts as handled: 1
        // of 3 = 33.33%. EV0001 and EV0003 share the first category and EV0002 has the second.
        assertEquals(java.util.List.of("已处置：", " 1", "未处置：", " 2", "处置完成率：", "33.33%", "占道经营", "2", "乱堆物料", "1"), month.subList(1, month.size()));
    }
}
