/*
 * Hosts the main screen: four fragments in a NoScrollSmoothViewPager, driven by a bottom
 * CommonTabLayout. initViews builds the pages and the tab entries from three parallel arrays,
 * keeps every page loaded, and ties the tab bar and the pager to each other. The @Subscribe method
 * takes MessageEvent posts on the main thread. On ChangeMenu it asks the stored index fragment to
 * reload its menu.
 */
package cn.com.calvera.jayfai.module.home

import android.util.Log
import androidx.fragment.app.Fragment
import butterknife.BindView
import cn.com.calvera.android.kindframe.bean.TabBean
import cn.com.calvera.android.kindframe.config.activity.ViewPagerHelper
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.widget.NoScrollSmoothViewPager
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.benefitenterprise.adapter.VerticalPagerAdapter
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页：底部首页、圈子、消息、我的四个标签
 */
@Route(path = "/act/home")
class HomeActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {

    @BindView(R.id.vp_content)
    @JvmField
    var mVpContent: NoScrollSmoothViewPager? = null

    @BindView(R.id.ctl_menu)
    @JvmField
    var mCtlMenu: CommonTabLayout? = null

    /**
     * Titles and both icon arrays are read with the same index i, so all three must keep the same
     * length and the same tab order as the fragment list.
     */
    private val mTitles = arrayOf("首页", "圈子", "消息", "我的")
    private val mSelectIcons = intArrayOf(R.drawable.ic_tab_index_select, R.drawable.ic_tab_circle_select, R.drawable.ic_tab_message_select, R.drawable.ic_tab_personal_select)
    private val mNormalIcons = intArrayOf(R.drawable.ic_tab_index_normal, R.drawable.ic_tab_circle_normal, R.drawable.ic_tab_message_normal, R.drawable.ic_tab_personal_normal)

    /**
     * Kept so onMoonEvent can reach the index page directly. It is null until initViews runs, so
     * an event that arrives earlier is skipped by the safe call.
     */
    private var indexFragment: IndexFragment? = null

    override fun attachLayoutRes(): Int {
        return R.layout.activity_home
    }

    override fun getAction(): String {
        return ""
    }

    /**
     * Injects this activity through a newly built app component that is given a JavaModule for it.
     */
    override fun initInject() {
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this)
    }

    override fun initViews() {
        setupToolBar().hide()
        PersonalFragment.preload()
        val index = IndexFragment.newInstance()
        indexFragment = index
        // The order of adds fixes which page each tab selects: 0 index, 1 circle, 2 message, 3
        // personal.
        val fragments = ArrayList<Fragment>()
        fragments.add(index)
        fragments.add(CircleFragment.newInstance())
        fragments.add(MessageFragment.newInstance())
        fragments.add(PersonalFragment.newInstance())

        val tabEntities = ArrayList<CustomTabEntity>()
        for (i in mTitles.indices) {
            tabEntities.add(TabBean(mTitles[i], mSelectIcons[i], mNormalIcons[i]))
        }
        mVpContent?.adapter = VerticalPagerAdapter(this, supportFragmentManager, fragments, mTitles, null, null)
        // There are four pages and the limit is four, so every page stays within range of the
        // current one and none is destroyed when tabs switch.
        mVpContent?.offscreenPageLimit = fragments.size
        mCtlMenu?.setTabData(tabEntities)
        ViewPagerHelper.bindCommonTabLayout(mVpContent, mCtlMenu)
        // Tapping a tab jumps to its page with smooth scrolling off. Reselecting the current tab
        // does nothing.
        mCtlMenu?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mVpContent?.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    override fun initData() {
    }

    /**
     * 我的应用变更后刷新首页菜单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(messageEvent: MessageEvent) {
        Log.d(simpleName, "HomeActivity:onMoonEvent: $messageEvent")
        // Only ChangeMenu is handled; every other code falls into the empty branch.
        when (messageEvent.code) {
            MessageEvent.Code.ChangeMenu -> indexFragment?.loadMenuData()
            else -> {
            }
        }
    }
}
