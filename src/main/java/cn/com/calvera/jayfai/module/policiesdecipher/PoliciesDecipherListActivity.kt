/*
 * Shows a policy-interpretation list using the shared list-page layout. initData sets the toolbar
 * title and builds a vertical RecyclerView whose adapter holds one fixed entry with a title and a
 * timestamp. It also attaches a listener that opens PoliciesDetailActivity for any row. The
 * toolbar is restyled through the getToolBar override, so every caller gets the same colours.
 */
package cn.com.calvera.jayfai.module.policiesdecipher

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.widget.KindToolBar
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.module.policies.PoliciesDetailActivity
import cn.com.calvera.jayfai.module.policies.model.InfomationListModel
import cn.com.calvera.jayfai.module.policiesdecipher.adapter.PoliciesDecipherListAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class PoliciesDecipherListActivity : JayfAiBaseActivity<RestfulPresenter>() {
    var mPoliciesListAdapter: PoliciesDecipherListAdapter? = null

    override fun getToolBar(): KindToolBar {
        // Each call, including the one in initData, applies the white shadow and blue background
        // again before returning the bar.
        return super.getToolBar().setShadowColor("#ffffff").setBackgroundColorCustom("#2550dd")
    }

    @BindView(R.id.edt_search_key)
    @JvmField
    var mEdtKey: EditText? = null

    @BindView(R.id.llayout_list_page)
    @JvmField
    var mLlayoutListPage: LinearLayout? = null

    @BindView(R.id.rclv_list)
    @JvmField
    var mRclvList: RecyclerView? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var mRefreshLayout: SmartRefreshLayout? = null

    override fun initViews() {
    }

    override fun initData() {
        getToolBar().setTitle("政策解读")

        // The layout manager is set before the adapter is attached so the rows can be laid out
        // vertically.
        mRclvList?.layoutManager = LinearLayoutManager(context)

        val infomationList = mutableListOf<InfomationListModel>()
        infomationList.add(
            InfomationListModel(
                "福建最佳法律服务环境的实施办法",
                "2020-09-15 12:41"
            )
        )

        mPoliciesListAdapter = PoliciesDecipherListAdapter(infomationList)
        mRclvList?.adapter = mPoliciesListAdapter
        // Turns off nested scrolling, so the list does not pass its scroll events to an enclosing
        // scrolling parent.
        mRclvList?.isNestedScrollingEnabled = false
        mPoliciesListAdapter?.setOnItemClickListener(OpenDetailClickListener)
    }

    /**
     * A stateless singleton listener that ignores the adapter and position, so every row opens the
     * same detail screen with no extras.
     */
    private object OpenDetailClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
            ActivityUtils.startActivity(PoliciesDetailActivity::class.java)
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_common_list_page
    }

    override fun initInject() {
    }

    override fun getAction(): String {
        return ""
    }

}
