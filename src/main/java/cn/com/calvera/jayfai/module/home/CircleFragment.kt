/*
 * Shows a screen with a four-column grid of menu entries above a tab strip and a pager of four
 * content pages. initViews sets up the grid adapter on an empty list and builds the tabs and
 * pages; initData then fills the grid with MenuManager's default menus. Tapping an entry shows a
 * "not open yet" toast or asks MenuRouter for an activity class and starts it with the entry's
 * busikey and count. Selecting a tab switches the pager page, and
 * ViewPagerHelper.bindCommonTabLayout is also given both views.
 */
package cn.com.calvera.jayfai.module.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import cn.com.calvera.android.kindframe.bean.TabBean
import cn.com.calvera.android.kindframe.config.activity.ViewPagerHelper
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseFragment
import cn.com.calvera.jayfai.global.MenuManager
import cn.com.calvera.jayfai.module.benefitenterprise.adapter.VerticalPagerAdapter
import cn.com.calvera.jayfai.module.home.adapter.HomeMenuAdapter
import cn.com.calvera.jayfai.module.home.model.MenuBean
import cn.com.calvera.jayfai.widget.NestScrollerViewPager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import cn.com.calvera.jayfai.module.menu.route.MenuRouter

class CircleFragment : JayfAiBaseFragment<RestfulPresenter>(){

    @BindView(R.id.rclv_menu)
    @JvmField
    var mRecyclerView: RecyclerView? = null
    @BindView(R.id.ctl_menu)
    @JvmField
    var mCtlMenu: CommonTabLayout? = null
    @BindView(R.id.vp_content)
    @JvmField
    var mVpContent: NestScrollerViewPager? = null
    /**
     * 首页菜单适配器
     */
    private var mHomeMenuAdapter: HomeMenuAdapter? = null
    /**
     * The grid's rows come from setNewData in loadMenuData, so adding to this list directly is not
     * how the grid gets its entries.
     */
    private val menuList: MutableList<MenuBean> = mutableListOf()

    /**
     * mFragments, mTitles and mTabEntities line up by index: page i, title i and tab i belong to
     * the same section, so all three must keep the same order and count (four).
     */
    private val mFragments = ArrayList<Fragment>()
    private val mTitles = arrayOf("找资金", "找资源", "找项目", "找服务")
    private val mTabEntities = ArrayList<CustomTabEntity>()

    companion object {
        fun newInstance(): CircleFragment {
            return CircleFragment()
        }
    }

    override fun attachLayoutRes(): Int = R.layout.fragment_circle

    override fun initInject() {

    }

    override fun getAction(): String = ""

    override fun initViews() {
        createBackToolBar()
                .setTitle("圈子")
                .setShowBack(false)

        //通用菜单
        mRecyclerView?.layoutManager = GridLayoutManager(context, 4)
        // The adapter must exist before initData runs, because loadMenuData calls it through a
        // safe call and would otherwise fill nothing.
        mHomeMenuAdapter = HomeMenuAdapter(menuList)
        mRecyclerView?.adapter = mHomeMenuAdapter
        // The grid takes no part in nested scrolling, so its scroll gestures are not passed on to
        // a scrolling parent.
        mRecyclerView?.setNestedScrollingEnabled(false)

        mHomeMenuAdapter?.onItemClickListener = OnMenuClickListener()

        // Runs after the views are bound, because it hands the pager and tab strip their adapter
        // and data.
        initCommonTabLayout()
    }

    override fun initData() {
        loadMenuData()
    }

    override fun restfulFailInSelf(code: Int, message: String?) {
        ToastUtils.showLong(message)
    }

    private fun loadMenuData() {
        //菜单数据
        mHomeMenuAdapter?.setNewData(MenuManager.getDefaultMenus())
    }

    private fun initCommonTabLayout() {
        // A recreated view builds its pages and tabs anew.
        mFragments.clear()
        mTabEntities.clear()
        // Each page is given its type code as its argument, and this order must match mTitles so
        // that each tab opens its matching page.
        mFragments.add(CirlceContentFragment.newInstance("ST001"))
        mFragments.add(CirlceContentFragment.newInstance("ST002"))
        mFragments.add(CirlceContentFragment.newInstance("ST003"))
        mFragments.add(CirlceContentFragment.newInstance("ST004"))

        for (i in mTitles.indices) {
            mTabEntities.add(TabBean(mTitles[i], 0, 0))
        }

        // Giving the pager childFragmentManager means the pages are owned by this fragment and
        // follow its lifecycle.
        mVpContent?.setAdapter(VerticalPagerAdapter(requireContext(), childFragmentManager, mFragments, mTitles, null, null))
        // With four pages and a limit of four, every page stays alive once created, so moving
        // between tabs does not rebuild a page and run its initData request again.
        mVpContent?.setOffscreenPageLimit(4);
        mCtlMenu?.setTabData(mTabEntities)
        ViewPagerHelper.bindCommonTabLayout(mVpContent, mCtlMenu)
        mCtlMenu?.setOnTabSelectListener(object: OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                // Passing false jumps straight to the page instead of scrolling through the pages
                // in between.
                mVpContent?.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 菜单点击
     */
    inner class OnMenuClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The item is cast to a nullable type, so a null item is skipped instead of throwing.
            val data = adapter.getItem(position) as MenuBean?
            if (data != null) {
                // Routing by busikey: "More" gives a short toast, while null or ""
                // (StringUtils.isEmpty) gives a long one. Any other key, for example a non-empty
                // key that MenuRouter knows, goes to gotoListPageActivity.
                if ("More" == data.busikey) {
                    ToastUtils.showShort("陆续开放中")
                } else if (StringUtils.isEmpty(data.busikey)) {
                    ToastUtils.showLong("陆续开放中")
                } else {
                    data?.run {
                        gotoListPageActivity(this)
                    }
                }
            }
        }
    }

    private fun gotoListPageActivity(bean: MenuBean){
        // MenuRouter returns null for a key it has no class for, and that case ends in a toast
        // instead of a crash.
        var cls = MenuRouter.getActivityClass(bean.busikey);
        if(cls != null){
            val intent = Intent(context, cls)
            val extras = Bundle()
            // The started activity receives the key under "busikey" and the entry's count under
            // "number".
            extras.putString("busikey", bean.busikey)
            extras.putInt("number", bean.count)
            intent.putExtras(extras)
            startActivity(intent)
        }else{
            ToastUtils.showLong("未找到列表页")
        }

    }
}
