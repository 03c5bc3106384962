package cn.com.calvera.android.kindframe.paging;

/**
 * 描述: 分页抽象类
 */
public abstract class Pager {

    /**
     * 默认起始值
     */
    public static final int DEFAULT_START = 1;

    /**
     * 默认最大页数
     */
    public static final int DEFAULT_MAX_PAGE = 100;

    /**
     * 默认每页大小
     */
    public static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * 起始值
     */
    protected int start;

    /**
     * 可翻到的最大页数(根据情况设置)
     */
    protected int maxPage;

    /**
     * 当前页码
     */
    protected int page;

    /**
     * 上次成功载入的页码、 便于结束时恢复
     */
    int savedPage;

    /**
     * 每页的最大条数
     */
    protected int pageSize;

    /**
     * 是否正在载入数据
     */
    boolean loading;

    /**
     * 载入中又要求刷新：载入结束后再刷新一次
     */
    boolean refreshPending;

    Object lock = new Object();

    /**
     * 构造方法
     */
    public Pager() {
        initialize();
    }

    /**
     * 初始化分页
     */
    private void initialize() {
        start = savedPage = page = defaultStart();
        pageSize = defaultPageSize();
        maxPage = defaultMaxPage();
        loading = false;
    }

    /**
     * 载入数据结束
     *
     * @param success 是否成功
     */
    public void finish(boolean success) {
        boolean refresh;
        synchronized (lock) {
            loading = false;
            refresh = refreshPending;
            refreshPending = false;
        }
        if (success) savedPage = page;
        else page = savedPage;
        if (refresh) load(true);
    }

    /**
     * 设置最大页码
     *
     * @param maxPage 最大页码
     * @return {@link Pager}
     */
    public Pager setMaxPage(int maxPage) {
        this.maxPage = maxPage;
        return this;
    }

    /**
     * 设置分页大小
     *
     * @param pageSize 分页大小
     * @return {@link Pager}
     */
    public Pager setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * 设置分页索引
     *
     * @param page 分页索引
     * @return {@link Pager}
     */
    public Pager setPage(int page) {
        this.page = page;
        this.start = page;
        return this;
    }

    /**
     * 获取最大页码
     *
     * @return 最大页码
     */
    protected int getMaxPage() {
        return maxPage;
    }

    /**
     * 获取分页大小
     *
     * @return 分页大小
     */
    protected int getPageSize() {
        return pageSize;
    }

    /**
     * 获取起始值
     *
     * @return 起始值
     */
    protected int getStart() {
        return start;
    }

    /**
     * 当前页码是否位于起始页
     *
     * @return 是否位于起始页
     */
    public boolean isFirstPage() {
        return page <= getStart();
    }

    /**
     * 载入数据
     *
     * @param refresh 是否刷新
     */
    public void load(boolean refresh) {
        synchronized (lock) {
            if (loading) {
                refreshPending |= refresh;
                return;
            }
            loading = true;
        }
        if (refresh) page = getStart();
        else page = computeNext(this.page, pageSize);
        if (page > maxPage) { finish(false); return; }
        onLoad(page, computeLimit(page, pageSize));
    }

    /**
     * 获取下一页的位置
     *
     * @param current  当前页码
     * @param pageSize 分页大小
     * @return 下一页的位置
     */
    public abstract int computeNext(int current, int pageSize);

    /**
     * 获取数据上限
     *
     * @param current  当前页码
     * @param pageSize 分页大小
     * @return 数据上限
     */
    protected abstract int computeLimit(int current, int pageSize);

    /**
     * 分页载入方法
     *
     * @param page  开始index
     * @param index 结束index
     */
    public abstract void onLoad(int page, int index);

    /**
     * 翻到上一页
     */
    public void previous() {
    }

    /**
     * 跳过指定index
     *
     * @param index 需要跳过的index
     */
    public void skip(int index) {
    }

    /**
     * 获取默认起始值
     *
     * @return 默认起始值
     */
    protected int defaultStart() {
        return DEFAULT_START;
    }

    /**
     * 获取默认最大页码
     *
     * @return 默认最大页码
     */
    protected int defaultMaxPage() {
        return DEFAULT_MAX_PAGE;
    }

    /**
     * 获取默认分页大小
     *
     * @return 默认分页大小
     */
    protected int defaultPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

}
