/*
 * Shows a searchable list of benefit-policy information items, filtered by area through a vertical
 * tab strip. The parent list page sends requests with the action from getRequestAction and has
 * loadData fill the request params with a fixed type, the selected area index and the search word.
 * Selecting a tab stores its position in mAreaType and reloads from the first page. Tapping an
 * item opens the detail screen with its CREATE_ID and, for a logged-in user, submits a browse
 * record through the presenter under BROWSE_RECORD_REQUEST_CODE.
 */
package cn.com.calvera.jayfai.module.benefitenterprise

import android.content.Intent
import android.view.View
import butterknife.BindView
import cn.com.calvera.android.kindframe.config.KindConfig
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.information.InformationDetailActivity
import cn.com.calvera.jayfai.module.information.adapter.InformationListAdapter
import cn.com.calvera.jayfai.module.information.model.InformationModel
import com.chad.library.adapter.base.BaseQuickAdapter
import q.rorbin.verticaltablayout.VerticalTabLayout
import q.rorbin.verticaltablayout.adapter.TabAdapter
import q.rorbin.verticaltablayout.widget.ITabView
import q.rorbin.verticaltablayout.widget.TabView

class BenefitenterpriseListFragment : CommonListPageFragment<String, InformationListAdapter, InformationModel>() {

    @BindView(R.id.tablayout)
    @JvmField
    var mTablayout: VerticalTabLayout? = null
    /**
     * Index into mTitles of the selected area tab. It starts at 0, the first tab, and is sent as
     * AREATYPE.
     */
    private var mAreaType: Int? = 0//地区
    /**
     * Tab labels in display order. Each label's position is the area value sent to the server, so
     * reordering them changes which area each tab requests.
     */
    private val mTitles = arrayOf("中央","福建省","福州市","晋安区")

    override fun getRequestAction(): String {
        return "query_information_list_no"
    }

    override fun initInject() {
        AppComponentImpl.newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_benefitenterprise
    }

    override fun initEvents() {
        super.initEvents()

        mTablayout?.setTabAdapter(object : TabAdapter{
            override fun getIcon(position: Int): ITabView.TabIcon? {
                return null
            }

            override fun getTitle(position: Int): ITabView.TabTitle {
                return ITabView.TabTitle.Builder()
                        .setContent(mTitles[position])
                        .setTextColor(mContext.resources.getColor(R.color.kind_frame_color_black), mContext.resources.getColor(R.color.kind_frame_color_gray))//设置文字颜色
                        .build()
            }

            override fun getBackground(position: Int): Int {
                return 0
            }

            override fun getBadge(position: Int): ITabView.TabBadge? {
                return null
            }

            // The tab count comes from mTitles, so the position passed to getTitle always indexes
            // inside the array.
            override fun getCount(): Int {
                return mTitles.size
            }

        })
        mTablayout?.addOnTabSelectedListener(object : VerticalTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabView, position: Int) {
                // The area must be stored before the reload, because loadData reads mAreaType
                // into the request params.
                mAreaType = position

                // 网络请求，从第一页重新查询数据
                reloadList()
            }
            // Reselecting the current tab does nothing, so it triggers no reload.
            override fun onTabReselected(tab: TabView, position: Int) {

            }
        })
    }

    override fun getHintString(): String? {
        return "标题/信息标签"
    }

    /**
     * The keys are written in place into the map the parent passes in. mSearchWord is sent as KEY
     * exactly as it stands.
     */
    override fun loadData(params: MutableMap<String, Any?>) {
        params["type"] = "hqzc"//资讯类型：hqzc惠企政策
        params["AREATYPE"] = mAreaType //地区
        params["KEY"] = mSearchWord//关键字
    }

    override fun OnPageItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //点击.
        val jApplication = BaseJavaApplication.getInstance()
        val user =
                jApplication.loginUser

        // The cast expects every adapter item to be an InformationModel, matching this fragment's
        // adapter type.
        var model = adapter?.getItem(position) as InformationModel
        // A browse record is only saved when getLoginUser() returns a non-null value. The detail
        // screen opens either way.
        if (user != null){
            saveBorwserRecord(model.CREATE_ID,model.TITLE)
        }
        startActivity(Intent(mContext, InformationDetailActivity::class.java).apply {
            putExtra("id", model.CREATE_ID)
        })
        val infoUrl = "${KindConfig.getBaseUrl()}do?action=query_information_detail&CREATE_ID=${model.CREATE_ID}"
        when(busikey){
            "policies_favoured"-> model.CREATE_ID
        }
    }

    /**
     * Posts the item id and title under the add_broswer_record action. The request code travels
     * with the submit so its reply can be told apart by code.
     */
    private fun saveBorwserRecord(infoId: String?, title: String?) {
        val params = HashMap<String, Any?>(1)
        params["BR_INFO_ID"] = infoId
        params["TITLE"] = title
        presenter?.submit(paramsBuilder().action("add_broswer_record").params(params).build(),BROWSE_RECORD_REQUEST_CODE)
    }
    /**
     * This only delegates to the parent and adds no handling of its own.
     */
    override fun restfulSuccess(data: String?, code: Int) {
        super.restfulSuccess(data, code)
    }
    companion object {
        const val BROWSE_RECORD_REQUEST_CODE = 1010
    }
}
