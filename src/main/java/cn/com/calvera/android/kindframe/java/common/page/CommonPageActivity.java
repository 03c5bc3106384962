/*
 * Base activity for a paged list whose adapter type A and row type B are read from the subclass's
 * generic arguments. requestData first runs the loadDataWithNetworkCheck hook, then sets up the
 * optional refresh layout, the RecyclerView with a reflectively built adapter sharing dataList,
 * and the pager, and finally requests the first page. The pager calls the subclass's loadData. A
 * reply with method 1 returns to onResult, where rows parsed as B and the total page count feed
 * pageManager; replies with other methods go to handleOtherResult.
 */
package cn.com.calvera.android.kindframe.java.common.page;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.calvera.android.kindframe.config.KindConfig;
import cn.com.calvera.android.kindframe.paging.LinearPager;
import cn.com.calvera.android.kindframe.paging.LoadMoreHelper;
import cn.com.calvera.android.kindframe.paging.Pager;
import cn.com.calvera.android.kindframe.core.base.BasePresenter;
import cn.com.calvera.android.kindframe.file.Logger;
import cn.com.calvera.android.kindframe.java.bean.CommonRootListModel;
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaActivity;
import cn.com.calvera.android.kindframe.java.d.c.ListJsonParser;
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.internal.$Gson$Types;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class CommonPageActivity<P extends BasePresenter, A extends BaseQuickAdapter, B> extends BaseJavaActivity<P> implements ViewContract.RestfulView {

    private A adapter;
    /**
     * The same list instance backs the adapter through its constructor and setNewData.
     */
    private List<B> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    private Pager pageParams;
    /**
     * Set in initPageLoader; the refresh and load-more listeners read it only when they fire,
     * after requestData has created it.
     */
    public LoadMoreHelper pageManager;

    private Class getAdapterClass() {
        // Generic argument index 1 is A; the subclass must extend this class directly with
        // concrete type arguments for the ParameterizedType cast to work.
        Type type = getClass().getGenericSuperclass();
        if (type != null) {
            Type[] params = ((ParameterizedType) type).getActualTypeArguments();
            return $Gson$Types.getRawType(params[1]);
        }
        return null;
    }

    private Class getModelClass() {
        Type type = getClass().getGenericSuperclass();
        if (type != null) {
            Type[] params = ((ParameterizedType) type).getActualTypeArguments();
            // Index 2 is B, the class each list row is parsed into.
            return $Gson$Types.getRawType(params[2]);
        }
        return null;
    }

    private void initRecyclerView() {
        recyclerView = provideRecyclerView();
        // provideRecyclerView must not return null, since the layout manager is set before any
        // check; a null adapter leaves the list without listeners.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = createAdapter();
        if (adapter == null) {
            return;
        }
        adapter.setNewData(dataList);
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks pageManager at once, with false marking the request as the next
                // page rather than a refresh.
                pageManager.load(false);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onPageItemClick(adapter, view, position);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                onPageItemLongClick(adapter, view, position);
                // The long click is reported as not consumed, whatever the hook does.
                return false;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onChildClick(adapter, view, position);
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                onChildLongClick(adapter, view, position);
                return false;
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout = provideRefreshLayout();
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshing reloads with true; initRefreshLayout may run before initPageLoader
                // because pageManager is read only when the user pulls.
                pageManager.load(true);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private A createAdapter() {
        Class clazz = getAdapterClass();
        try {
            // Requires a constructor taking one List; any failure is printed, and the resulting
            // null makes initRecyclerView skip wiring.
            Constructor constructor = clazz.getDeclaredConstructor(List.class);
            constructor.setAccessible(true);
            adapter = (A) constructor.newInstance(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adapter;
    }

    @Override
    protected void requestData() {
        //可以加载一些数据，所有需要加载数据的界面直接在这里加载
        loadDataWithNetworkCheck();
        initRefreshLayout();
        initRecyclerView();
        // Must follow initRecyclerView, because LoadMoreHelper receives the adapter field as it
        // stands at this point.
        initPageLoader();
        pageManager.load(true);
    }

    protected SmartRefreshLayout provideRefreshLayout() {
        return null;
    }

    protected abstract RecyclerView provideRecyclerView();

    protected void loadDataWithNetworkCheck() {
    }

    public void initPageLoader() {
        // Starts at page 1 with the configured page size and forwards each requested page to
        // loadData.
        pageParams = new LinearPager() {
            @Override
            public void onLoad(int pageIndex, int pageSize) {
                Logger.log("load---pageIndex:" + pageIndex + "   pageSize:" + pageSize);
                loadData(pageIndex, pageSize);
            }
        }.setPageSize(KindConfig.getListPageSize()).setPage(1);
        pageManager = new LoadMoreHelper<>(adapter, pageParams);
    }

    protected abstract void loadData(int pageIndex, int pageSize);

    @Override
    public void onResult(String result, int method) {
        if (method == 1) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
            }
            CommonRootListModel ml = ListJsonParser.parseRootList(result, getModelClass());
            if (ml != null && ml.getRows() != null) {
                List dataList = ml.getRows();
                if (pageManager != null) {
                    // An empty first page finishes paging and shows the empty content at once.
                    if (pageManager.isFirstPage() && dataList.size() == 0) {
                        showContent();
                        pageManager.finish(false);
                        return;
                    } else {
                        // The page count rounds up, e.g. total 41 with page size 20 gives (41 +
                        // 19) / 20 = 3.
                        int maxPage = (ml.getTotal() + KindConfig.getListPageSize() - 1) / KindConfig.getListPageSize();
                        pageManager.setMaxPage(maxPage);
                        pageManager.setData(dataList);
                        hideLoading();
                    }
                }
            } else {
                // A null model or null rows finishes paging without touching the list.
                showContent();
                pageManager.finish(false);
                return;
            }
        } else {
            handleOtherResult(result, method);
        }
        showContent();
    }

    protected abstract void handleOtherResult(String result, int method);

    /**
     * Empty hooks for item and child click events; subclasses override only the ones they need.
     */
    protected void onChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void onChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void onPageItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void onPageItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
