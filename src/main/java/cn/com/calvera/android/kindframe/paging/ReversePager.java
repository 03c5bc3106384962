/*
 * Pages by item offset: computeNext advances by pageSize, and computeLimit gives the last index of
 * the span. previous and skip move page backwards and then clamp it to no less than start minus
 * pageSize.
 */
package cn.com.calvera.android.kindframe.paging;

/**
 * 描述: 游标倒叙翻页
 */
public abstract class ReversePager extends Pager {

    /**
     * 限制页码不小于起始值减去分页大小
     */
    private void initialize() {
        if (page < getStart() - pageSize) page = getStart() - pageSize;
    }

    @Override
    public void previous() {
        --page;
        initialize();
    }

    @Override
    public int computeNext(int current, int pageSize) {
        int start = getStart();
        // One before start moves straight to start.
        if (current == start - 1) return start;
        return current + pageSize;
    }

    @Override
    public void skip(int index) {
        page = page - index;
        initialize();
    }

    @Override
    protected int computeLimit(int current, int pageSize) {
        // Example: page 11 with pageSize 10 gives a limit of 20.
        return current + pageSize - 1;
    }

}
