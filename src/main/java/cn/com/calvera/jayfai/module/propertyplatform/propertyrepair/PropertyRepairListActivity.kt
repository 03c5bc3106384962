package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair

import androidx.fragment.app.Fragment
import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.module.common.CommonListActivity
import cn.com.calvera.jayfai.module.common.CommonListPageFragment

/**
 * 物业报修列表页面
 */
@BusinessKey(busikey = "property_repair")
class PropertyRepairListActivity : CommonListActivity() {

    /**
     * Tab order matters: unfinished comes first, finished second.
     */
    override fun getTabFragment(): ArrayList<Fragment> {
        val listFragment = ArrayList<Fragment>()
        // 未办理事件 tab
        CommonListPageFragment.newInstance(PropertyRepairDisFinishListFragment::class.java, businessKey, 0)
            ?.let { listFragment.add(it) }
        // 已办理事件 tab
        CommonListPageFragment.newInstance(PropertyRepairFinishListFragment::class.java, businessKey, 0)
            ?.let { listFragment.add(it) }
        // A fragment is skipped if newInstance returns null, so fewer than two tabs can be
        // returned.
        return listFragment
    }

    override fun requestPermissions(): Array<String> {
        // These labels follow the same order as the fragments in getTabFragment.
        return arrayOf("报修中","已维修")
    }

    override fun loadDataWithNetworkCheck(): String {
        return "物业报修"
    }

}
