/*
 * Builds the property repair list screen: a main title plus two tabs. Each tab is a
 * CommonListPageFragment created with the screen's business key and 0 as its last argument.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair

import androidx.fragment.app.Fragment
import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment

/**
 * 物业报修列表页面
 */
@BusinessKey(busikey = ["property_repair"])
class PropertyRepairListActivity : CommonListActivity() {

    override val getTabFragment: ArrayList<Fragment>
        get() {
        // Fragments share positions with getTabTitle: index 0 is the unfinished list under "报修中",
        // and index 1 is the finished list under "已维修". A null from newInstance is skipped, which
        // leaves fewer fragments than titles.
        val listFragment = ArrayList<Fragment>()
        // 未办理事件 tab
        CommonListPageFragment.newInstance(PropertyRepairDisFinishListFragment::class.java, mBusikey, 0)
            ?.let { listFragment.add(it) }
        // 已办理事件 tab
        CommonListPageFragment.newInstance(PropertyRepairFinishListFragment::class.java, mBusikey, 0)
            ?.let { listFragment.add(it) }
        return listFragment
    }

    override val getTabTitle: Array<String>
        get() {
        return arrayOf("报修中","已维修")
    }

    override val getMainTitle: String?
        get() {
        return "物业报修"
    }

}
