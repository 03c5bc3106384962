/*
 * Connects a Pager to a BaseQuickAdapter list. load calls go to the pager, and when results arrive
 * setData either replaces the adapter list on the first page or appends to it on later pages. It
 * then reports success to the pager and decides whether the adapter may load more. Most other
 * methods forward directly to the pager or the adapter.
 */
package cn.com.calvera.android.kindframe.paging;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 分页管理
 *
 * @param <T> 数据类型
 */
public class LoadMoreHelper<T> {

    /**
     * 分页工具
     */
    Pager pager;

    /**
     * 适配器
     */
    BaseQuickAdapter<T, BaseViewHolder> adapter;


    public LoadMoreHelper(BaseQuickAdapter<T, BaseViewHolder> adapter, Pager pager) {
        this.adapter = adapter;
        bindPager(pager);
    }

    /**
     * 绑定分页
     *
     * @param pager 分页工具
     */
    private void bindPager(Pager pager) {
        this.pager = pager;
        // setPage also resets start, so applying the pager's own start and size leaves page at its
        // start position.
        this.pager.setPage(pager.getStart()).setPageSize(pager.getPageSize());
    }

    /**
     * 载入数据
     *
     * @param refresh 是否为刷新状态
     */
    public void load(boolean refresh) {
        pager.load(refresh);
    }

    /**
     * 设置分页 可翻到最大页数
     *
     * @param maxPage 页数
     */
    public void setMaxPage(int maxPage) {
        pager.setMaxPage(maxPage);
    }

    /**
     * 是否正在载入数据
     *
     * @return 是否正在载入数据
     */
    public boolean isLoading() {
        return pager.loading;
    }

    /**
     * 通知分页数据变化
     */
    public void notifyChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * 获取所有数据
     *
     * @return 数据
     */
    public List<T> getData() {
        return adapter.getData();
    }

    /**
     * 当前页码是否位于起始页
     *
     * @return true/false
     */
    public boolean isFirstPage() {
        return pager.isFirstPage();
    }

    /**
     * 获取Item
     *
     * @param position 位置索引
     * @return 数据
     */
    public T getItem(int position) {
        return adapter.getItem(position);
    }

    /**
     * 载入数据结束
     *
     * @param success 是否加载成功
     */
    public void finish(boolean success) {
        pager.finish(success);
        notifyChanged();
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public final void setData(List<T> data) {
        // A null adapter or null data returns before finish, so the pager stays marked as loading.
        if (adapter == null || data == null) return;
        List<T> list = adapter.getData();
        // Example: with start 1, page 1 replaces the list and page 2 appends to it.
        if (isFirstPage()) {
            adapter.setNewData(data);
        } else if (data != null) {
            list.addAll(data);
            adapter.loadMoreComplete();
        }
        // An empty page counts as a failure, so the pager goes back to its last successful page
        // number.
        finish(data != null && data.size() > 0);
        // Reaching maxPage ends load-more; otherwise load-more is turned off only when the list
        // does not fill the screen.
        if (pager.page == pager.getMaxPage()) adapter.loadMoreEnd(true);
        else adapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * 翻到上一页
     */
    public void previous() {
        pager.previous();
    }

    /**
     * 跳过指定index的数据
     *
     * @param index index
     */
    public void skip(int index) {
        pager.skip(index);
    }

}
