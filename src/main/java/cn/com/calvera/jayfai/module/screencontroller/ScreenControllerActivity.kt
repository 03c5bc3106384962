/*
 * Hosts four tabs whose titles and icons come from parallel arrays, each backed by an
 * EmptyFragment in a view pager. Selecting a tab jumps the pager to that page and submits the tab
 * index through the injected presenter, under the action name from getAction. The presenter comes
 * from the component built in initInject; if it is still null the submit is skipped. Responses
 * arrive in restfulSuccess, which does nothing with them.
 */
package cn.com.calvera.jayfai.module.screencontroller

import androidx.fragment.app.Fragment
import butterknife.BindView
import cn.com.calvera.android.kindframe.bean.TabBean
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.widget.NoScrollSmoothViewPager
import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.EmptyFragment
import cn.com.calvera.jayfai.module.benefitenterprise.adapter.VerticalPagerAdapter
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * /@FunctionDescribe: 大屏管理系统
 */
@BusinessKey(busikey = ["screen_controller"])
class ScreenControllerActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {
    @BindView(R.id.ctl_menu)//选择菜单
    @JvmField
    var mCtlMenu: CommonTabLayout? = null

    @BindView(R.id.vp_content)//内容
    @JvmField
    var mVpContent: NoScrollSmoothViewPager? = null
    //fragment
    private val mFragments = ArrayList<Fragment>()
    //菜单
    private val mTitles = arrayOf("智慧商圈", "经济云图", "企业全景", "智慧管理")
    /**
     * Entry i pairs with mTitles[i] and mIconSelectIds[i]; all three arrays must keep the same
     * length and order, or the loop in initViews goes out of bounds or mismatches icons.
     */
    private val mIconUnselectIds = intArrayOf(
        R.drawable.ic_business_circle_unselect,
        R.drawable.ic_economic_cloud_unselect,
        R.drawable.ic_enterprise_panorama_unselect,
        R.drawable.ic_smart_manage_unselect
    )
    private val mIconSelectIds = intArrayOf(
        R.drawable.ic_business_circle_selected,
        R.drawable.ic_economic_cloud_selected,
        R.drawable.ic_enterprise_panorama_selected,
        R.drawable.ic_smart_manage_selected
    )
    private val mTabEntities = ArrayList<CustomTabEntity>() //菜单model集合

    override fun initInject() {
        AppComponentImpl.newBuilder()
            .javaModule(JavaModule(this))
            .build()
            .inject(this)
    }

    override fun initViews() {
        setupToolBar().hide()
        //菜单model集合
        for (i in mTitles.indices) {
            // TabBean receives the selected icon before the unselected one.
            mTabEntities.add(TabBean(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]))
            mFragments.add(EmptyFragment.newInstance())
        }
        // Built after the loop so the adapter receives all four fragments together with their
        // titles.
        mVpContent?.adapter = VerticalPagerAdapter(this, supportFragmentManager, mFragments, mTitles, null, null)
        //菜单数据填充
        mCtlMenu?.setTabData(mTabEntities)
        //选择菜单
        mCtlMenu?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Passing false switches pages without the scroll animation.
                mVpContent?.setCurrentItem(position, false)
                //发送ws消息
                sendWebSocketMessage(position.toString())
            }

            // Tapping the current tab again sends nothing.
            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * @FunctionDescribe: 发送ws消息
     */
    fun sendWebSocketMessage(position: String) {
        // The body carries a single key, so tab 3 sends position = "3".
        val map = HashMap<String, Any>()
        map["position"] = position;
        //发送
        presenter?.submit(paramsBuilder().params(map).build())
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_screen_controller
    }

    override fun getStatusBarTintColor(): Int {
        return R.color.kind_frame_color_black
    }

    override fun initData() {

    }

    override fun restfulSuccess(data: String?, position: Int) {

    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    /**
     * Names the request that submit sends from sendWebSocketMessage.
     */
    override fun getAction(): String {
        return "send_websocket_message_screen"
    }

}
