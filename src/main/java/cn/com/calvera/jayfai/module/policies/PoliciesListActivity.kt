/*
 * Shows a list screen titled with the string passed in the "data" extra. initExtraData stores that
 * title, and initData later reads it to set the toolbar and build eleven identical hard-coded
 * rows. Tapping any row opens PoliciesDetailActivity and passes the same title on under "data".
 * The title therefore flows from the incoming intent, through the rows and detail launch, to the
 * next screen.
 */
package cn.com.calvera.jayfai.module.policies

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.widget.KindToolBar
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.module.policies.adapter.PoliciesListAdapter
import cn.com.calvera.jayfai.module.policies.model.InfomationListModel
import com.blankj.utilcode.util.ActivityUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class PoliciesListActivity: JayfAiBaseActivity<RestfulPresenter>(){
    /**
     * This field begins as an empty string but becomes null when the intent carries no "data"
     * extra. String templates then print that null as the text "null".
     */
    var mModuleTitle: String?=""

    override fun initInject() {

    }

    override fun getToolBar(): KindToolBar {
        return super.getToolBar().setShadowColor("#ffffff").setBackgroundColorCustom("#2550dd")
    }

    @BindView(R.id.llayout_list_page)
    @JvmField
    var mLlayoutListPage:LinearLayout?=null
    @BindView(R.id.edt_search_key)
    @JvmField
    var mEdtKey: EditText?=null
    @BindView(R.id.rclv_list)
    @JvmField
    var mRclvList: RecyclerView?=null
    @BindView(R.id.refreshLayout)
    @JvmField
    var mRefreshLayout: SmartRefreshLayout?=null

    var mPoliciesListAdapter: PoliciesListAdapter ?=null

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_common_list_page
    }

    override fun initViews() {

    }

    override fun getAction(): String {
        return ""
    }

    override fun initData() {
        // This relies on initExtraData having already set mModuleTitle; before that, the title is
        // still the empty default.
        getToolBar().setTitle(mModuleTitle)
        mRclvList?.setLayoutManager(LinearLayoutManager(mContext))
        val list = mutableListOf<InfomationListModel>()
        // Each row's title is the module title with "标题" appended, so a title "X" shows "X标题", and
        // every row carries the same fixed timestamp.
        list.add(InfomationListModel("${mModuleTitle}标题", "2020-09-15 12:41"))
        list.add(InfomationListModel("${mModuleTitle}标题", "2020-09-15 12:41"))
        list.add(InfomationListModel("${mModuleTitle}标题", "2020-09-15 12:41"))
        list.add(InfomationListModel("${mModuleTitle}标题", "2020-09-15 12:41"))
        list.add(InfomationListModel("${mModuleTitle}标题", "2020-09-15 12:41"))
        list.add(InfomationListModel("${mModuleTitle}标题", "2020-09-15 12:41"))
        list.add(InfomationListModel("${mModuleTitle}标题", "2020-09-15 12:41"))
        list.add(InfomationListModel("${mModuleTitle}标题", "2020-09-15 12:41"))
        list.add(InfomationListModel("${mModuleTitle}标题", "2020-09-15 12:41"))
        list.add(InfomationListModel("${mModuleTitle}标题", "2020-09-15 12:41"))
        list.add(InfomationListModel("${mModuleTitle}标题", "2020-09-15 12:41"))
        mPoliciesListAdapter = PoliciesListAdapter(list)
        mRclvList?.adapter = mPoliciesListAdapter
        // Turning nested scrolling off stops the RecyclerView from passing its scroll events to a
        // scrolling parent.
        mRclvList?.setNestedScrollingEnabled(false)
        // The listener ignores the adapter, view and position, so every row opens the detail
        // screen with the module title rather than its own item.
        mPoliciesListAdapter?.setOnItemClickListener {  adapter, view, i ->
            val intent = Intent(mContext, PoliciesDetailActivity::class.java)
            intent.putExtra("data", mModuleTitle)
            ActivityUtils.startActivity(intent)
        }

    }

    override fun initExtraData(intent: Intent?, bundle: Bundle?) {
        super.initExtraData(intent, bundle)
        // getStringExtra returns null when the extra is missing, and a null intent also leaves
        // null here.
        mModuleTitle=intent?.getStringExtra("data")

    }

}
