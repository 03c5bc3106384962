/*
 * Checks LinearPager's paging by the pages it asks onLoad for. Each test drives load(refresh) and
 * finish(success) in turn, then compares the page numbers recorded.
 */
package cn.com.calvera.android.kindframe.paging;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class PagerTest {

    /**
     * JUnit makes a new instance for each test, so the list and the pager start afresh. The list
     * gets every page onLoad is asked for, in order.
     */
    private final List<Integer> loaded = new ArrayList<>();

    private final LinearPager pager = new LinearPager() {
        @Override
        public void onLoad(int page, int size) {
            loaded.add(page);
        }
    };

    @Test
    public void loadsNextPagesAndRefreshesAfterTheLastPage() {
        pager.setMaxPage(2);
        pager.load(true);
        pager.finish(true);
        pager.load(false);
        pager.finish(true);
        pager.load(false); // past the last page: nothing is asked
        pager.load(true);  // a refresh still works
        assertEquals(List.of(1, 2, 1), loaded);
    }

    @Test
    public void failedLoadKeepsTheLastGoodPage() {
        pager.load(true);
        pager.finish(true);
        pager.load(false);
        // The failed second page is not counted, so the next load(false) asks page 2 again rather
        // than 3.
        pager.finish(false);
        pager.load(false);
        assertEquals(List.of(1, 2, 2), loaded);
    }

    @Test
    public void refreshAskedDuringALoadRunsWhenItEnds() {
        pager.load(true);
        pager.load(true);  // e.g. a delete's reload while the list still loads
        pager.load(false); // a scroll's next page is not kept
        assertEquals(List.of(1), loaded);
        pager.finish(true);
        assertEquals(List.of(1, 1), loaded);
        pager.finish(true);
        assertEquals(List.of(1, 1), loaded);
    }
}
