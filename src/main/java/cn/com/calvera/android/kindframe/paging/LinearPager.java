/*
 * Advances one page number at a time and asks for pageSize items per page.
 */
package cn.com.calvera.android.kindframe.paging;

/**
 * 描述: 线性顺序分页
 */
public abstract class LinearPager extends Pager {

    @Override
    public int computeNext(int current, int pageSize) {
        return current + 1;
    }

    @Override
    protected int computeLimit(int current, int pageSize) {
        return pageSize;
    }

}
