/*
 * Drives a paged list screen. It creates the adapter by reflection, wires pull-to-refresh and
 * load-more into a LoadMoreHelper, and turns each list response into rows. initEvents sets up the
 * RecyclerView before the pager, so the helper receives the adapter that was just created.
 * requestData uses the lateinit pageManager, so it must run after initEvents. A refresh or the
 * first request calls load(true), and load-more calls load(false) one second later. Subclasses
 * send the request in loadPageData and feed results back through restfulSuccess or operateFail.
 */
package cn.com.calvera.jayfai.base

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.core.base.BasePresenter
import cn.com.calvera.android.kindframe.java.bean.CommonRootListModel
import cn.com.calvera.android.kindframe.java.d.c.ListJsonParser
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.paging.LinearPager
import cn.com.calvera.android.kindframe.paging.LoadMoreHelper
import cn.com.calvera.android.kindwidget.statelayout.KindStateLayout
import cn.com.calvera.jayfai.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.internal.`$Gson$Types`
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.lang.reflect.ParameterizedType

/**
 * 分页列表的基类fragment（搜索、下拉刷新、上拉加载）。
 *
 * 适配器由第二个类型参数带(List)构造方法反射创建，列表数据按第三个类型参数解析。
 * 请求码1为列表数据，其余请求码交给restfulOtherData。
 * 子类的钩子：loadPageData（发请求）、loadData / addSubmitParams（请求参数）、
 * OnPageItemClickListener / onPageItemClick（行点击）、OnPageItemChildClickListener / onChildClick（子控件点击）。
 */
abstract class JayfAiCommonPageFragment<P : BasePresenter<*, *>, A : BaseQuickAdapter<*, *>?, B> :
    JayfAiBaseFragment<P>(), ViewContract.RestfulView {

    var adapter: A? = null
    /**
     * This list is passed both to the adapter's constructor and to setNewData.
     */
    var dataList: MutableList<B> = ArrayList()
    /**
     * Assigned in initPageLoader. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pageManager: LoadMoreHelper<Any?>

    abstract fun getRecyclerView(): RecyclerView

    abstract fun getSmartRefreshLayout(): SmartRefreshLayout

    /**
     * 加载第pageIndex页，每页pageSize条
     */
    abstract fun loadPageData(pageIndex: Int, pageSize: Int)

    /**
     * 用于填充加载数据的条件参数，默认交给addSubmitParams
     */
    open fun loadData(params: MutableMap<String, Any?>) {
        addSubmitParams(params)
    }

    open fun addSubmitParams(params: MutableMap<String, Any?>) {
    }

    /**
     * 列表以外的请求结果（请求码不为1）
     */
    open fun restfulOtherData(data: String?, position: Int) {
    }

    open fun OnPageItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onPageItemClick(adapter, view, position)
    }

    open fun onPageItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    open fun OnPageItemChildClickListener(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        onChildClick(adapter, view, position)
    }

    open fun onChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    /**
     * Reads the type arguments on this object's direct generic superclass. For class F :
     * JayfAiCommonPageFragment<P, MyAdapter, Item>, index 1 gives MyAdapter and index 2 gives
     * Item. Returns null when that superclass carries no type arguments.
     */
    private fun getTypeArgument(index: Int): Class<*>? {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            return `$Gson$Types`.getRawType(type.actualTypeArguments[index])
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    private fun newAdapter(): A? {
        try {
            val constructor = getTypeArgument(1)?.getDeclaredConstructor(List::class.java) ?: return null
            constructor.isAccessible = true
            return constructor.newInstance(dataList) as A
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun initEvents() {
        super.initEvents()
        initRecyclerView()
        initRefreshLayout()
        initPageLoader()
    }

    private fun initRecyclerView() {
        val recyclerView = getRecyclerView()
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = newAdapter()
        // A null adapter ends setup here, so no click or load-more listeners are attached.
        val adapter = adapter ?: return
        @Suppress("UNCHECKED_CAST")
        (adapter as BaseQuickAdapter<B, BaseViewHolder>).setNewData(dataList)
        recyclerView.adapter = adapter
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEnableLoadMore(true)
        // Waits one second after load-more fires, then asks the helper for the next page with
        // load(false).
        adapter.setOnLoadMoreListener { recyclerView.postDelayed({ pageManager.load(false) }, 1000) }
        adapter.setOnItemClickListener { quickAdapter, view, position -> OnPageItemClickListener(quickAdapter, view, position) }
        adapter.setOnItemChildClickListener { quickAdapter, view, position -> OnPageItemChildClickListener(quickAdapter, view, position) }
    }

    private fun initRefreshLayout() {
        getSmartRefreshLayout().setOnRefreshListener {
            // Turns load-more back on before reloading from the start.
            adapter?.setEnableLoadMore(true)
            pageManager.load(true)
        }
    }

    /**
     * Both onLoad arguments go, in order, to loadPageData. The page size comes from KindConfig,
     * and the pager starts at page 1.
     */
    private fun initPageLoader() {
        val pager = object : LinearPager() {
            override fun onLoad(page: Int, index: Int) {
                loadPageData(page, index)
            }
        }.setPageSize(KindConfig.getListPageSize()).setPage(1)
        @Suppress("UNCHECKED_CAST")
        pageManager = LoadMoreHelper(adapter as BaseQuickAdapter<Any?, BaseViewHolder>?, pager)
    }

    override fun requestData() {
        super.requestData()
        showLoading()
        // Shows the loading state, then starts the first load as a refresh.
        pageManager.load(true)
    }

    /**
     * 请求码1为分页数据{rows,total}，其余交给restfulOtherData
     */
    override fun restfulSuccess(data: String?, code: Int) {
        // Code 1 means list data. The refresh indicator, loading dialog and content state are
        // settled before parsing, whatever the result turns out to be.
        if (code == 1) {
            getSmartRefreshLayout().finishRefresh(true)
            hideLoadingDialog()
            showContent()
            @Suppress("UNCHECKED_CAST")
            val ml: CommonRootListModel<*>? = ListJsonParser.parseRootList(data, getTypeArgument(2) as Class<Any?>?)
            val rows = ml?.rows
            // Null rows on any page, or an empty first page, ends the load without setting data,
            // and only the empty first page shows the empty state. An empty later page skips this
            // branch and still reaches setData.
            if (rows == null || (pageManager.isFirstPage() && rows.isEmpty())) {
                // 第一页为空：显示空布局
                if (rows != null) rootView.findViewById<KindStateLayout>(R.id.kind_frame_id_state_layout)?.showEmpty()
                pageManager.finish(false)
                return
            }
            // Ceiling division. A total of 45 with page size 20 gives (45 + 19) / 20 = 3 pages,
            // and a total of 0 gives 0. ml cannot be null here, because rows is non-null.
            val maxPage = (ml.total + KindConfig.getListPageSize() - 1) / KindConfig.getListPageSize()
            pageManager.setMaxPage(maxPage)
            @Suppress("UNCHECKED_CAST")
            pageManager.setData(rows as List<Any?>)
        } else {
            // Any other code goes to restfulOtherData, with the code passed as its position
            // argument.
            restfulOtherData(data, code)
        }
    }

    override fun operateFail(code: Int, message: String?) {
        super.operateFail(code, message)
        // Stops the refresh indicator as failed and ends the helper's current load as
        // unsuccessful.
        getSmartRefreshLayout().finishRefresh(false)
        pageManager.finish(false)
    }
}
