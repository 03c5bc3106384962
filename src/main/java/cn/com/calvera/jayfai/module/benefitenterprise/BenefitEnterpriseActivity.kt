/*
 * Shows a policy screen titled 惠企政策 as four vertical tabs, one per area, each paging to a list
 * fragment of POLICIES_FAVOURED items. initData sets the toolbar title and then calls initTabs.
 * initTabs creates the fragments with an AREA filter from 0 to 3, hands them with titles and icons
 * to VerticalPagerAdapter, and links the tab layout to the pager. Tab taps switch pages directly,
 * without animation.
 */
package cn.com.calvera.jayfai.module.benefitenterprise

import androidx.fragment.app.Fragment
import butterknife.BindView
import cn.com.calvera.android.kindframe.core.gson.GsonUtil
import cn.com.calvera.android.kindframe.mvp.presenter.DoPostPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.android.kindframe.widget.NoScrollSmoothViewPager
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.global.Contants
import cn.com.calvera.jayfai.module.benefitenterprise.adapter.VerticalPagerAdapter
import cn.com.calvera.jayfai.module.common.CommonListPageFragment
import cn.com.calvera.jayfai.module.information.InformationListFragment
import q.rorbin.verticaltablayout.VerticalTabLayout
import q.rorbin.verticaltablayout.widget.TabView

class BenefitEnterpriseActivity : JayfAiBaseActivity<DoPostPresenter>(), ViewContract.RestfulView {
    override fun getAction(): String {
        return ""
    }

    override fun initViews() {

    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_benefitenterprise
    }

    override fun initInject() {
    }

    override fun restfulSuccess(result: String?, code: Int) {
    }

    @BindView(R.id.tablayout)
    @JvmField
    var mTablayout: VerticalTabLayout? = null

    @BindView(R.id.vp_content)
    @JvmField
    var mVpContent: NoScrollSmoothViewPager? = null

    /**
     * Index i here, in both icon arrays, and in fragment i (AREA = i) must describe the same area;
     * all four arrays have four entries.
     */
    private val mTitles = arrayOf("中央","福建省","福州市","晋安区")

    /**
     * Every tab uses the same selected drawable and the same unselected drawable.
     */
    private val mIconsSelected = arrayOf(
        R.drawable.tab_index_select,
        R.drawable.tab_index_select,
        R.drawable.tab_index_select,
        R.drawable.tab_index_select
    )
    private val mIconsUnSelected = arrayOf(
        R.drawable.tab_index_unselect,
        R.drawable.tab_index_unselect,
        R.drawable.tab_index_unselect,
        R.drawable.tab_index_unselect
    )
    /**
     * Filled by initTabs in area order and then passed to the adapter.
     */
    private var mFragments: ArrayList<Fragment> = ArrayList()

    override fun initData() {
        setupToolBar().setTitle("惠企政策")
        initTabs()
    }


    private fun initTabs() {
        // One map is reused for all four fragments. Each toJson call runs before AREA is
        // overwritten, so the second fragment gets AREA 1 even though the map ends at 3.
        val cityMap = HashMap<String, Int>()
        cityMap["AREA"] = 0 //中央
        val mListFragment0 = CommonListPageFragment.newInstance(
            InformationListFragment::class.java,
            Contants.Busikey.POLICIES_FAVOURED,
            0,
            GsonUtil.toJson(cityMap)
        )

        cityMap["AREA"] = 1 //福建省
        val mListFragment1 = CommonListPageFragment.newInstance(
            InformationListFragment::class.java,
            Contants.Busikey.POLICIES_FAVOURED,
            0,
            GsonUtil.toJson(cityMap)
        )

        cityMap["AREA"] = 2 //福州市
        val mListFragment2 = CommonListPageFragment.newInstance(
            InformationListFragment::class.java,
            Contants.Busikey.POLICIES_FAVOURED,
            0,
            GsonUtil.toJson(cityMap)
        )

        cityMap["AREA"] = 3 //晋安区
        val mListFragment3 = CommonListPageFragment.newInstance(
            InformationListFragment::class.java,
            Contants.Busikey.POLICIES_FAVOURED,
            0,
            GsonUtil.toJson(cityMap)
        )


        // A fragment is added only when newInstance returned one, keeping area order 0 to 3 to
        // line up with mTitles.
        if (mListFragment0!= null) {
            mFragments.add(mListFragment0)
        }
        if (mListFragment1!= null) {
            mFragments.add(mListFragment1)
        }
        if (mListFragment2!= null) {
            mFragments.add(mListFragment2)
        }
        if (mListFragment3!= null) {
            mFragments.add(mListFragment3)
        }

        mVpContent?.setAdapter(
            VerticalPagerAdapter(
                mContext,
                supportFragmentManager,
                mFragments,
                mTitles,
                mIconsSelected,
                mIconsUnSelected
            )
        )
        // With four pages the limit is 3, so every page stays in range of every other page and is
        // kept rather than rebuilt when tabs change.
        mVpContent?.setOffscreenPageLimit(mFragments.size-1)
        mTablayout?.setupWithViewPager(mVpContent)
        // Each selection jumps the pager straight to the tapped position; reselecting a tab does
        // nothing.
        mTablayout?.addOnTabSelectedListener(object : VerticalTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabView, position: Int) {
                //切换到选中的页面
                mVpContent?.setCurrentItem(position, false) //取消切换动画
            }

            override fun onTabReselected(tab: TabView, position: Int) {
                // tab重复选中的回调
            }
        })
    }

}
