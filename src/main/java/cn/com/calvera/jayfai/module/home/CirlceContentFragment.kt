/*
 * Shows one pager page: a list of project-docking entries filtered by the type code given to
 * newInstance. initInject builds the presenter with this fragment as its view, and initViews sets
 * up the list. initData then shows loading and submits a request carrying the type, and
 * restfulSuccess parses the returned rows into the adapter and shows content. Tapping a row opens
 * ProjectDockingDetailActivity with that row's CREATE_ID.
 */
package cn.com.calvera.jayfai.module.home

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.java.d.c.ListJsonParser
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseFragment
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.home.adapter.ProjectDockingAdapter
import cn.com.calvera.jayfai.module.home.model.ProjectDockingModel
import cn.com.calvera.jayfai.module.projectdocking.ProjectDockingDetailActivity
import com.blankj.utilcode.util.ToastUtils

class CirlceContentFragment : JayfAiBaseFragment<RestfulPresenter>(), ViewContract.RestfulView {

    @BindView(R.id.rclv_project)
    @JvmField
    var mRclvProject: RecyclerView? = null
    private var mProjectDockingAdapter: ProjectDockingAdapter? = null
    var projectList: MutableList<ProjectDockingModel> = mutableListOf()

    companion object {
        @JvmStatic
        fun newInstance(type: String): CirlceContentFragment {
            // The type is stored in the arguments bundle, which the framework keeps when it
            // re-creates the fragment, so getType still finds it afterward.
            val fragment = CirlceContentFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returns null if the fragment was made without newInstance, and then the request's TYPE is
     * sent as null.
     */
    private fun getType() : String ?{
        return arguments?.getString("type")
    }

    override fun attachLayoutRes(): Int = R.layout.fragment_circle_content

    /**
     * presenter?.submit in loadProjects does nothing while presenter is null, so this injection
     * must run before initData.
     */
    override fun initInject() {
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    override fun getAction(): String = "query_xmdjsh_main_no"

    override fun initViews() {
        createBackToolBar().hide()
        initProjectDockingAdapter()
    }

    override fun initData() {
        showLoading()
        loadProjects()
    }

    override fun restfulFailInSelf(code: Int, message: String?) {
        ToastUtils.showLong(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Parses the response into a list model whose rows replace the adapter's data, and then
     * showContent ends the loading state that initData started.
     */
    override fun restfulSuccess(data: String?, position: Int) {
        //解析数据
        val model = ListJsonParser.parseRootList(data, ProjectDockingModel::class.java)
        mProjectDockingAdapter?.setNewData(model.rows)
        showContent()
    }


    private fun initProjectDockingAdapter() {
        mRclvProject?.layoutManager = LinearLayoutManager(context)
        // projectList is only the adapter's starting data; restfulSuccess fills the list through
        // setNewData.
        mProjectDockingAdapter = ProjectDockingAdapter(projectList)
        mRclvProject?.adapter = mProjectDockingAdapter
        mRclvProject?.setNestedScrollingEnabled(false)
        mProjectDockingAdapter?.setOnItemClickListener {adapter, view, position ->
            run {
                // This is a non-null cast, so a null item at this position would throw.
                val model = adapter.getItem(position) as ProjectDockingModel
                val intent = Intent(context, ProjectDockingDetailActivity::class.java)
                // The detail screen is opened with the row's CREATE_ID under "id" and the integer
                // 4 under "action".
                intent.putExtra("id", model.CREATE_ID)
                intent.putExtra("action", 4)
                startActivity(intent)
            }
        }
    }


    /**
     * 开始请求数据
     */
    private fun loadProjects() {
        // The request carries LIST_TYPE fixed to "VIEW" and TYPE taken from the page's arguments.
        val params: MutableMap<String, Any?> = HashMap()
        params["LIST_TYPE"] = "VIEW"
        params["TYPE"] = getType()
        presenter?.submit(paramsBuilder().params(params).build())
    }
}
